/*
 * A button titled with the more string, using the same icon whether checked or not.
 */
package vn.com.velletec.ui.widgets.settings;

import android.content.Context;

import vn.com.lanterix.R;

public class MoreWidget extends WidgetBase {
    public MoreWidget(Context context) {
        super(context, R.drawable.ic_more, R.drawable.ic_more, context.getString(R.string.more));
    }
}
