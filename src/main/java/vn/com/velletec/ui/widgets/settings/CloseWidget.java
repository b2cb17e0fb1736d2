/*
 * A button with the close icon in both states and the close string as its title.
 */
package vn.com.velletec.ui.widgets.settings;

import android.content.Context;

import vn.com.lanterix.R;

public class CloseWidget extends WidgetBase {
    public CloseWidget(Context context) {
        super(context, R.drawable.ic_close, R.drawable.ic_close, context.getString(R.string.close));
    }
}
