package vn.com.velletec.ui.widgets.settings.timer;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import vn.com.velletec.Constants;
import vn.com.lanterix.R;

/**
 * Radio rows of the self-timer choices, titled by their seconds.
 */
public class TimerMenuWidget extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    private SelectTimerMode mSelectTimerMode;
    private List<TimerWidget> mItems = new ArrayList<>();

    public TimerMenuWidget(Context context, TimerWidget.TIMER curMode, SelectTimerMode listener) {
        super(context);
        mSelectTimerMode = listener;
        setOrientation(VERTICAL);
        LinearLayout container = null;
        for (TimerWidget.TIMER mode : TimerWidget.TIMER.values()) {
            if (mode.ordinal() % Constants.MAX_NUMBER_ITEM_ON_SUB_MENU == 0) {
                container = new LinearLayout(getContext());
                container.setOrientation(HORIZONTAL);
                addView(container);
            }
            TimerWidget item = mode == TimerWidget.TIMER.OFF
                    ? new TimerWidget(getContext(), R.drawable.ic_timer, R.drawable.ic_timer, getContext().getString(R.string.off))
                    : new TimerWidget(getContext(), R.drawable.ic_time, R.drawable.ic_time_active, mode.getValue() + "s");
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
        for (TimerWidget item : mItems) {
            if (item != compoundButton) item.setChecked(false);
        }
        mSelectTimerMode.onSelectedTimerMode((TimerWidget.TIMER) compoundButton.getTag());
    }

    public interface SelectTimerMode {
        void onSelectedTimerMode(TimerWidget.TIMER mode);
    }
}
