/*
 * Builds the flash submenu from the modes that fit the current mode, checks the item equal to
 * curMode, and passes a choice to the listener as a Cam.FLASH_MODE.
 */
package vn.com.velletec.ui.widgets.settings.flash;

import android.content.Context;

import vn.com.velletec.acs.Cam;
import vn.com.velletec.ui.widgets.settings.RadioMenuWidget;
import vn.com.lanterix.R;

/**
 * The flash modes: OFF, AUTO and ON for pictures, OFF and TORCH for video.
 */
public class FlashMenuWidget extends RadioMenuWidget {
    // indexed by Cam.FLASH_MODE ordinal: OFF, AUTO, ON, TORCH
    private static final int[] ICONS = {R.drawable.ic_flash_off, R.drawable.ic_flash_auto, R.drawable.ic_flash_on, R.drawable.ic_flash_on};
    /**
     * These arrays are also read by ordinal, so each one needs an entry for every FLASH_MODE, in
     * enum order.
     */
    private static final int[] ICONS_SELECTED = {R.drawable.ic_flash_off, R.drawable.ic_flash_auto_active, R.drawable.ic_flash_on_active, R.drawable.ic_flash_on_active};
    private static final int[] TITLES = {R.string.off, R.string.auto, R.string.on, R.string.torch};

    private SelectFlashMode mSelectFlashMode;

    public FlashMenuWidget(Context context, Cam.FLASH_MODE curMode, SelectFlashMode listener, boolean isPicture) {
        super(context);
        mSelectFlashMode = listener;
        // Pictures get three items and video gets two. A curMode outside the set leaves nothing
        // checked; for example, TORCH in picture mode checks no item.
        Cam.FLASH_MODE[] modes = isPicture ? new Cam.FLASH_MODE[]{Cam.FLASH_MODE.OFF, Cam.FLASH_MODE.AUTO, Cam.FLASH_MODE.ON}
                : new Cam.FLASH_MODE[]{Cam.FLASH_MODE.OFF, Cam.FLASH_MODE.TORCH};
        for (Cam.FLASH_MODE mode : modes) {
            int index = mode.ordinal();
            addItem(new FlashWidget(context, ICONS[index], ICONS_SELECTED[index], context.getString(TITLES[index])),
                    mode, mode == curMode);
        }
    }

    @Override
    protected void onSelected(Object mode) {
        // The tag given to addItem is the mode itself, so this cast holds.
        mSelectFlashMode.onSelectedMode((Cam.FLASH_MODE) mode);
    }

    public interface SelectFlashMode {
        void onSelectedMode(Cam.FLASH_MODE mode);
    }
}
