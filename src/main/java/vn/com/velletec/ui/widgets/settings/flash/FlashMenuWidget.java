package vn.com.velletec.ui.widgets.settings.flash;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import vn.com.velletec.Constants;
import vn.com.velletec.acs.Cam;
import vn.com.lanterix.R;

/**
 * Radio rows of flash modes: OFF, AUTO and ON for pictures, OFF and TORCH for video.
 */
public class FlashMenuWidget extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    // indexed by Cam.FLASH_MODE ordinal: OFF, AUTO, ON, TORCH
    private static final int[] ICONS = {R.drawable.ic_flash_off, R.drawable.ic_flash_auto, R.drawable.ic_flash_on, R.drawable.ic_flash_on};
    private static final int[] ICONS_SELECTED = {R.drawable.ic_flash_off, R.drawable.ic_flash_auto_active, R.drawable.ic_flash_on_active, R.drawable.ic_flash_on_active};
    private static final int[] TITLES = {R.string.off, R.string.auto, R.string.on, R.string.torch};

    private SelectFlashMode mSelectFlashMode;
    private List<FlashWidget> mItems = new ArrayList<>();

    public FlashMenuWidget(Context context, Cam.FLASH_MODE curMode, SelectFlashMode listener, boolean isPicture) {
        super(context);
        mSelectFlashMode = listener;
        setOrientation(VERTICAL);
        if (isPicture) {
            makeData(curMode, Cam.FLASH_MODE.OFF, Cam.FLASH_MODE.AUTO, Cam.FLASH_MODE.ON);
        } else {
            makeData(curMode, Cam.FLASH_MODE.OFF, Cam.FLASH_MODE.TORCH);
        }
    }

    private void makeData(Cam.FLASH_MODE curMode, Cam.FLASH_MODE... modes) {
        LinearLayout container = null;
        for (int i = 0; i < modes.length; i++) {
            if (i % Constants.MAX_NUMBER_ITEM_ON_SUB_MENU == 0) {
                container = new LinearLayout(getContext());
                container.setOrientation(HORIZONTAL);
                addView(container);
            }
            int index = modes[i].ordinal();
            FlashWidget item = new FlashWidget(getContext(), ICONS[index], ICONS_SELECTED[index], getContext().getString(TITLES[index]));
            item.setRadioMode(true);
            item.setTag(modes[i]);
            item.setChecked(modes[i] == curMode);
            item.setOnCheckedChange(this);
            item.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
            container.addView(item);
            mItems.add(item);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!isChecked) return;
        for (FlashWidget item : mItems) {
            if (item != compoundButton) item.setChecked(false);
        }
        mSelectFlashMode.onSelectedMode((Cam.FLASH_MODE) compoundButton.getTag());
    }

    public interface SelectFlashMode {
        void onSelectedMode(Cam.FLASH_MODE mode);
    }
}
