/*
 * Settings button for the camera scene mode that shows the scene title and a drawable chosen from
 * a Cam.SCENE_MODE value. The mode constructor sets the icons from the mode and then calls
 * initView(). The drawable constructor leaves the icons and the view setup to the caller.
 * initIconByMode and getIconByMode share one mode-to-drawable mapping: the first applies it to the
 * widget, and the second only returns the id.
 */
package vn.com.velletec.ui.widgets.settings.scene;

import android.content.Context;
import android.support.annotation.DrawableRes;

import vn.com.velletec.acs.Cam;
import vn.com.velletec.ui.widgets.settings.WidgetBase;
import vn.com.lanterix.R;

public class SceneWidget extends WidgetBase {
    public SceneWidget(Context context, Cam.SCENE_MODE mode) {
        super(context, context.getString(R.string.scene));
        // Icons are set before initView() runs.
        initIconByMode(mode);
        initView();
    }

    /**
     * Takes explicit drawables and a title and does not call initView(), unlike the mode
     * constructor.
     */
    public SceneWidget(Context context, @DrawableRes int iconRes, @DrawableRes int iconSelectedRes, String title) {
        super(context, iconRes, iconSelectedRes, title);
    }

    /**
     * The normal and selected states get the same drawable. A mode outside the six cases changes
     * nothing, so the icons stay as they were.
     */
    public void initIconByMode(Cam.SCENE_MODE mode) {
        switch (mode) {
            case AUTO:
                setIcon(R.drawable.ic_scene_auto);
                setIconSelected(R.drawable.ic_scene_auto);
                break;
            case ACTION:
                setIcon(R.drawable.ic_action_active);
                setIconSelected(R.drawable.ic_action_active);
                break;
            case NIGHT:
                setIcon(R.drawable.ic_night_active);
                setIconSelected(R.drawable.ic_night_active);
                break;
            case PARTY:
                setIcon(R.drawable.ic_party_active);
                setIconSelected(R.drawable.ic_party_active);
                break;
            case PORTRAIT:
                setIcon(R.drawable.ic_portrait_active);
                setIconSelected(R.drawable.ic_portrait_active);
                break;
            case BARCODE:
                setIcon(R.drawable.ic_macro_active);
                setIconSelected(R.drawable.ic_macro_active);
                break;
        }
    }

    /**
     * Returns the drawable that initIconByMode would apply for the same mode, without changing the
     * widget.
     */
    public int getIconByMode(Cam.SCENE_MODE mode) {
        switch (mode) {
            case AUTO:
                return R.drawable.ic_scene_auto;
            case ACTION:
                return R.drawable.ic_action_active;
            case NIGHT:
                return R.drawable.ic_night_active;
            case PARTY:
                return R.drawable.ic_party_active;
            case PORTRAIT:
                return R.drawable.ic_portrait_active;
            case BARCODE:
                return R.drawable.ic_macro_active;
        }
        // Any mode not matched above falls back to the auto scene drawable.
        return R.drawable.ic_scene_auto;
    }
}
