/*
 * Lists the five Cam.WHITE_BALANCE modes in enum order as radio items, four on the first row and
 * one on the second. It checks the one equal to curMode and reports a choice through the listener.
 */
package vn.com.velletec.ui.widgets.settings.wb;

import android.content.Context;

import vn.com.velletec.acs.Cam;
import vn.com.velletec.ui.widgets.settings.RadioMenuWidget;
import vn.com.lanterix.R;

/**
 * The white balance modes.
 */
public class WBMenuWidget extends RadioMenuWidget {
    // indexed by Cam.WHITE_BALANCE ordinal: AUTO, DAYLIGHT, CLOUDY_DAYLIGHT, FLUORESCENT, INCANDESCENT
    private static final int[] ICONS = {R.drawable.ic_wb, R.drawable.ic_light, R.drawable.ic_cloudy,
            R.drawable.ic_fluorescent, R.drawable.ic_incandescent};
    /**
     * ICONS, ICONS_SELECTED and TITLES are read by ordinal, so each needs an entry for every
     * WHITE_BALANCE mode in that order.
     */
    private static final int[] ICONS_SELECTED = {R.drawable.ic_wb, R.drawable.ic_light_active, R.drawable.ic_cloudy_active,
            R.drawable.ic_fluorescent_active, R.drawable.ic_incandescent_active};
    private static final int[] TITLES = {R.string.auto, R.string.daylight, R.string.cloudy, R.string.fluorescent,
            R.string.incandescent};

    private SelectWBMode mSelectWBMode;

    public WBMenuWidget(Context context, Cam.WHITE_BALANCE curMode, SelectWBMode listener) {
        super(context);
        mSelectWBMode = listener;
        for (Cam.WHITE_BALANCE mode : Cam.WHITE_BALANCE.values()) {
            int index = mode.ordinal();
            addItem(new WBWidget(context, ICONS[index], ICONS_SELECTED[index], context.getString(TITLES[index])),
                    mode, mode == curMode);
        }
    }

    @Override
    protected void onSelected(Object mode) {
        // The tag is the mode given to addItem, so the cast holds.
        mSelectWBMode.onSelectedWBMode((Cam.WHITE_BALANCE) mode);
    }

    public interface SelectWBMode {
        void onSelectedWBMode(Cam.WHITE_BALANCE mode);
    }
}
