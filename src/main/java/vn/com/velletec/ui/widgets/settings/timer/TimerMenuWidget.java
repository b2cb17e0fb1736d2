/*
 * Offers every TimerWidget.TIMER value, in enum order, as a radio item and reports the chosen one
 * to the listener.
 */
package vn.com.velletec.ui.widgets.settings.timer;

import android.content.Context;

import vn.com.velletec.ui.widgets.settings.RadioMenuWidget;
import vn.com.lanterix.R;

/**
 * The self-timer choices, titled by their seconds.
 */
public class TimerMenuWidget extends RadioMenuWidget {
    private SelectTimerMode mSelectTimerMode;

    public TimerMenuWidget(Context context, TimerWidget.TIMER curMode, SelectTimerMode listener) {
        super(context);
        mSelectTimerMode = listener;
        for (TimerWidget.TIMER mode : TimerWidget.TIMER.values()) {
            // OFF gets the plain timer icon, unchanged when checked, and the off title. Every
            // other value gets the time icons and a title of its getValue followed by s, so a
            // value of n is titled ns.
            TimerWidget item = mode == TimerWidget.TIMER.OFF
                    ? new TimerWidget(context, R.drawable.ic_timer, R.drawable.ic_timer, context.getString(R.string.off))
                    : new TimerWidget(context, R.drawable.ic_time, R.drawable.ic_time_active, mode.getValue() + "s");
            addItem(item, mode, mode == curMode);
        }
    }

    @Override
    protected void onSelected(Object mode) {
        mSelectTimerMode.onSelectedTimerMode((TimerWidget.TIMER) mode);
    }

    public interface SelectTimerMode {
        void onSelectedTimerMode(TimerWidget.TIMER mode);
    }
}
