package vn.com.velletec.ui.widgets.settings.scene;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import vn.com.velletec.Constants;
import vn.com.velletec.acs.Cam;
import vn.com.lanterix.R;

/**
 * Radio rows of the scene modes.
 */
public class SceneMenuWidget extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    // indexed by Cam.SCENE_MODE ordinal: AUTO, ACTION, NIGHT, PARTY, PORTRAIT, BARCODE
    private static final int[] ICONS = {R.drawable.ic_scene_auto, R.drawable.ic_action, R.drawable.ic_night,
            R.drawable.ic_party, R.drawable.ic_portrait, R.drawable.ic_macro};
    private static final int[] ICONS_SELECTED = {R.drawable.ic_scene_auto, R.drawable.ic_action_active, R.drawable.ic_night_active,
            R.drawable.ic_party_active, R.drawable.ic_portrait_active, R.drawable.ic_macro_active};
    private static final int[] TITLES = {R.string.auto, R.string.action, R.string.night, R.string.party,
            R.string.portrait, R.string.barcode};

    private SelectSceneMode mSelectSceneMode;
    private List<SceneWidget> mItems = new ArrayList<>();

    public SceneMenuWidget(Context context, Cam.SCENE_MODE curMode, SelectSceneMode listener) {
        super(context);
        mSelectSceneMode = listener;
        setOrientation(VERTICAL);
        LinearLayout container = null;
        for (Cam.SCENE_MODE mode : Cam.SCENE_MODE.values()) {
            int index = mode.ordinal();
            if (index % Constants.MAX_NUMBER_ITEM_ON_SUB_MENU == 0) {
                container = new LinearLayout(getContext());
                container.setOrientation(HORIZONTAL);
                addView(container);
            }
            SceneWidget item = new SceneWidget(getContext(), ICONS[index], ICONS_SELECTED[index], getContext().getString(TITLES[index]));
            item.setRadioMode(true);
            item.setTag(mode);
            item.setChecked(mode == curMode);
            item.setOnCheckedChange(this);
            item.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
            container.addView(item);
            mItems.add(item);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!isChecked) return;
        for (SceneWidget item : mItems) {
            if (item != compoundButton) item.setChecked(false);
        }
        mSelectSceneMode.onSelectedSceneMode((Cam.SCENE_MODE) compoundButton.getTag());
    }

    public interface SelectSceneMode {
        void onSelectedSceneMode(Cam.SCENE_MODE mode);
    }
}
