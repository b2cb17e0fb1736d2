package vn.com.velletec.ui.widgets.settings.wb;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import vn.com.velletec.Constants;
import vn.com.velletec.acs.Cam;
import vn.com.lanterix.R;

/**
 * Radio rows of the white balance modes.
 */
public class WBMenuWidget extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    // indexed by Cam.WHITE_BALANCE ordinal: AUTO, DAYLIGHT, CLOUDY_DAYLIGHT, FLUORESCENT, INCANDESCENT
    private static final int[] ICONS = {R.drawable.ic_wb, R.drawable.ic_light, R.drawable.ic_cloudy,
            R.drawable.ic_fluorescent, R.drawable.ic_incandescent};
    private static final int[] ICONS_SELECTED = {R.drawable.ic_wb, R.drawable.ic_light_active, R.drawable.ic_cloudy_active,
            R.drawable.ic_fluorescent_active, R.drawable.ic_incandescent_active};
    private static final int[] TITLES = {R.string.auto, R.string.daylight, R.string.cloudy, R.string.fluorescent,
            R.string.incandescent};

    private SelectWBMode mSelectWBMode;
    private List<WBWidget> mItems = new ArrayList<>();

    public WBMenuWidget(Context context, Cam.WHITE_BALANCE curMode, SelectWBMode listener) {
        super(context);
        mSelectWBMode = listener;
        setOrientation(VERTICAL);
        LinearLayout container = null;
        for (Cam.WHITE_BALANCE mode : Cam.WHITE_BALANCE.values()) {
            int index = mode.ordinal();
            if (index % Constants.MAX_NUMBER_ITEM_ON_SUB_MENU == 0) {
                container = new LinearLayout(getContext());
                container.setOrientation(HORIZONTAL);
                addView(container);
            }
            WBWidget item = new WBWidget(getContext(), ICONS[index], ICONS_SELECTED[index], getContext().getString(TITLES[index]));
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
        for (WBWidget item : mItems) {
            if (item != compoundButton) item.setChecked(false);
        }
        mSelectWBMode.onSelectedWBMode((Cam.WHITE_BALANCE) compoundButton.getTag());
    }

    public interface SelectWBMode {
        void onSelectedWBMode(Cam.WHITE_BALANCE mode);
    }
}
