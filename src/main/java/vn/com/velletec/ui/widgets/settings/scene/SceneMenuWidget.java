/*
 * Lists every Cam.SCENE_MODE in enum order as a radio item, checks the one equal to curMode, and
 * hands a chosen mode to the listener. With six modes and four items per row, it fills two rows:
 * four items, then two.
 */
package vn.com.velletec.ui.widgets.settings.scene;

import android.content.Context;

import vn.com.velletec.acs.Cam;
import vn.com.velletec.ui.widgets.settings.RadioMenuWidget;
import vn.com.lanterix.R;

/**
 * The scene modes.
 */
public class SceneMenuWidget extends RadioMenuWidget {
    // indexed by Cam.SCENE_MODE ordinal: AUTO, ACTION, NIGHT, PARTY, PORTRAIT, BARCODE
    private static final int[] ICONS = {R.drawable.ic_scene_auto, R.drawable.ic_action, R.drawable.ic_night,
            R.drawable.ic_party, R.drawable.ic_portrait, R.drawable.ic_macro};
    /**
     * ICONS, ICONS_SELECTED and TITLES are all read by ordinal, so each needs an entry for every
     * SCENE_MODE in that order. A mode added without one throws ArrayIndexOutOfBoundsException
     * here.
     */
    private static final int[] ICONS_SELECTED = {R.drawable.ic_scene_auto, R.drawable.ic_action_active, R.drawable.ic_night_active,
            R.drawable.ic_party_active, R.drawable.ic_portrait_active, R.drawable.ic_macro_active};
    private static final int[] TITLES = {R.string.auto, R.string.action, R.string.night, R.string.party,
            R.string.portrait, R.string.barcode};

    private SelectSceneMode mSelectSceneMode;

    public SceneMenuWidget(Context context, Cam.SCENE_MODE curMode, SelectSceneMode listener) {
        super(context);
        mSelectSceneMode = listener;
        for (Cam.SCENE_MODE mode : Cam.SCENE_MODE.values()) {
            int index = mode.ordinal();
            addItem(new SceneWidget(context, ICONS[index], ICONS_SELECTED[index], context.getString(TITLES[index])),
                    mode, mode == curMode);
        }
    }

    @Override
    protected void onSelected(Object mode) {
        // The tag is the mode given to addItem, so the cast holds.
        mSelectSceneMode.onSelectedSceneMode((Cam.SCENE_MODE) mode);
    }

    public interface SelectSceneMode {
        void onSelectedSceneMode(Cam.SCENE_MODE mode);
    }
}
