/*
 * A settings widget that shows the camera flash mode as an icon with the flash title. The
 * mode-based constructor sets the icons from the mode and then calls initView. When isActive is
 * false, it greys the widget out with the disabled icon.
 */
package vn.com.velletec.ui.widgets.settings.flash;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;

import vn.com.velletec.acs.Cam;
import vn.com.velletec.ui.widgets.settings.WidgetBase;
import vn.com.lanterix.R;

public class FlashWidget extends WidgetBase {

    /**
     * The icons are set before initView, and setDisable runs after it, so for an inactive widget
     * the disabled icon replaces the mode icon.
     */
    public FlashWidget(Context context, Cam.FLASH_MODE modes, boolean isActive) {
        super(context, context.getString(R.string.flash));
        this.initIconByMode(modes);
        this.initView();
        if (!isActive) {
            this.setDisable();
        }
    }

    public FlashWidget(Context context, @DrawableRes int iconRes, @DrawableRes int iconSelectedRes, String title) {
        super(context, iconRes, iconSelectedRes, title);
    }

    /**
     * TORCH returns the same icon as ON. Any mode not listed falls back to the off icon.
     */
    public int getIconByMode(Cam.FLASH_MODE mode) {
        switch (mode) {
            case ON:
                return R.drawable.ic_flash_on_active;
            case OFF:
                return R.drawable.ic_flash_off;
            case AUTO:
                return R.drawable.ic_flash_auto_active;
            case TORCH:
                return R.drawable.ic_flash_on_active;
            default:
                return R.drawable.ic_flash_off;
        }
    }

    /**
     * Clicks are turned off and the current, normal and selected icon slots all get the disabled
     * drawable, so the flash mode no longer shows. The title is greyed to match.
     */
    private void setDisable() {
        this.setClickable(false);
        this.updateIcon(R.drawable.ic_flash_off_dis);
        this.setIcon(R.drawable.ic_flash_off_dis);
        this.setIconSelected(R.drawable.ic_flash_off_dis);
        this.titleView.setTextColor(Color.parseColor("#b7b0b0"));
    }

    /**
     * ON and TORCH share one icon. A mode not listed leaves the icons unchanged, unlike
     * getIconByMode, which falls back to the off icon.
     */
    public void initIconByMode(Cam.FLASH_MODE mode) {
        switch (mode) {
            case ON:
            case TORCH:
                this.setIcon(R.drawable.ic_flash_on_active);
                this.setIconSelected(R.drawable.ic_flash_on_active);
                break;
            case OFF:
                this.setIcon(R.drawable.ic_flash_off);
                this.setIconSelected(R.drawable.ic_flash_off);
                break;
            case AUTO:
                this.setIcon(R.drawable.ic_flash_auto_active);
                this.setIconSelected(R.drawable.ic_flash_auto_active);
                break;
        }
    }
}
