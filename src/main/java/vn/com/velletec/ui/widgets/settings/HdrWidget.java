package vn.com.velletec.ui.widgets.settings;

import android.content.Context;

import vn.com.lanterix.R;

/**
 * Checked means HDR is on, shown by the selected icon.
 */
public class HdrWidget extends WidgetBase {
    public HdrWidget(Context context) {
        super(context, R.drawable.ic_hdr, R.drawable.ic_hdr_active, context.getString(R.string.hdr));
    }
}
