/*
 * A button titled with the setting string, whose icon stays the same when checked.
 */
package vn.com.velletec.ui.widgets.settings;

import android.content.Context;

import vn.com.lanterix.R;

public class SettingWidget extends WidgetBase {
    public SettingWidget(Context context) {
        super(context, R.drawable.ic_setting, R.drawable.ic_setting, context.getString(R.string.setting));
    }
}
