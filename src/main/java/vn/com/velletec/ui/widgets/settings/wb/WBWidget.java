/*
 * A settings widget whose icon shows a camera white-balance mode. The mode constructor sets the
 * icons through initIconByMode and then builds the view. getIconByMode gives the same
 * mode-to-drawable mapping as a resource id without changing the widget.
 */
package vn.com.velletec.ui.widgets.settings.wb;

import android.content.Context;
import android.support.annotation.DrawableRes;

import vn.com.velletec.acs.Cam;
import vn.com.velletec.ui.widgets.settings.WidgetBase;
import vn.com.lanterix.R;

public class WBWidget extends WidgetBase {
    /**
     * The mode's icons are set before initView is called.
     */
    public WBWidget(Context context, Cam.WHITE_BALANCE mode) {
        super(context, context.getString(R.string.wb_widget));
        initIconByMode(mode);
        initView();
    }

    /**
     * Takes the icons and name directly; unlike the mode constructor, it does not call initView.
     */
    public WBWidget(Context context, @DrawableRes int icon, @DrawableRes int iconSelected, String name) {
        super(context, icon, iconSelected, name);
    }


    /**
     * Each mode uses one drawable for both the normal and the selected icon. A mode not listed
     * here leaves the current icons unchanged, whereas getIconByMode falls back to ic_wb.
     */
    public void initIconByMode(Cam.WHITE_BALANCE mode) {
        switch (mode) {
            case AUTO://white balance auto
                setIcon(R.drawable.ic_wb);
                setIconSelected(R.drawable.ic_wb);
                break;
            case DAYLIGHT:
                setIcon(R.drawable.ic_light_active);
                setIconSelected(R.drawable.ic_light_active);
                break;
            case CLOUDY_DAYLIGHT:
                setIcon(R.drawable.ic_cloudy_active);
                setIconSelected(R.drawable.ic_cloudy_active);
                break;
            case FLUORESCENT:
                setIcon(R.drawable.ic_fluorescent_active);
                setIconSelected(R.drawable.ic_fluorescent_active);
                break;
            case INCANDESCENT:
                setIcon(R.drawable.ic_incandescent_active);
                setIconSelected(R.drawable.ic_incandescent_active);
                break;
        }
    }


    /**
     * For example, DAYLIGHT gives ic_light_active. A null mode throws a NullPointerException when
     * the switch reads it.
     */
    public int getIconByMode(Cam.WHITE_BALANCE mode) {
        switch (mode) {
            case AUTO://white balance auto
                return R.drawable.ic_wb;
            case DAYLIGHT:
                return R.drawable.ic_light_active;
            case CLOUDY_DAYLIGHT:
                return R.drawable.ic_cloudy_active;
            case FLUORESCENT:
                return R.drawable.ic_fluorescent_active;
            case INCANDESCENT:
                return R.drawable.ic_incandescent_active;
            default:
                return R.drawable.ic_wb;
        }
    }
}
