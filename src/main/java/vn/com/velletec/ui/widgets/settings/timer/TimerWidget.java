/*
 * Settings button for the self-timer. TIMER holds the delay choices with their second counts, and
 * the widget maps each choice to an icon and a label. The mode constructor uses the timer title,
 * applies the mode's icons and label through initIconByMode, and then calls initView().
 * getIconByMode and getTextByMode return the same mapping without touching the widget. OFF gives
 * the plain timer icon and the timer title; any other value gives the active icon and a label such
 * as 3s.
 */
package vn.com.velletec.ui.widgets.settings.timer;

import android.content.Context;
import android.support.annotation.DrawableRes;

import vn.com.velletec.ui.widgets.settings.WidgetBase;
import vn.com.lanterix.R;

public class TimerWidget extends WidgetBase {
    /**
     * The title is set from resources first; for a non-OFF mode, initIconByMode then replaces the
     * text with the delay label.
     */
    public TimerWidget(Context context, TIMER mode) {
        super(context, context.getString(R.string.timer_widget));
        initIconByMode(mode);
        initView();
    }

    public TimerWidget(Context context, @DrawableRes int iconRes, @DrawableRes int iconSelectedRes, String title) {
        super(context, iconRes, iconSelectedRes, title);
    }

    /**
     * Every non-OFF delay shares one active drawable, so the icon shows only whether the timer is
     * on; the delay itself shows in the label.
     */
    public int getIconByMode(TIMER mode) {
        switch (mode) {
            case OFF:
                return R.drawable.ic_timer;
            case THREE:
                return R.drawable.ic_time_active;
            case FIVE:
                return R.drawable.ic_time_active;
            case TEN:
                return R.drawable.ic_time_active;
            case THIRTY:
                return R.drawable.ic_time_active;
        }
        // Fallback for a mode not listed, the same as OFF.
        return R.drawable.ic_timer;
    }

    /**
     * Labels are fixed strings, not built from TIMER.getValue(). For example, TEN gives 10s
     * because both are written by hand, so a new constant needs a matching case here and in
     * initIconByMode.
     */
    public String getTextByMode(TIMER mode) {
        switch (mode) {
            case OFF:
                return getResources().getString(R.string.timer_widget);
            case THREE:
                return "3s";
            case FIVE:
                return "5s";
            case TEN:
                return "10s";
            case THIRTY:
                return "30s";
        }
        // Fallback for a mode not listed, the same as OFF.
        return getResources().getString(R.string.timer_widget);
    }

    /**
     * OFF only sets icons and never calls refreshText, so the text stays as it was before this
     * call.
     */
    public void initIconByMode(TIMER mode) {
        // Each non-OFF case sets the label before the icons, and the label matches what
        // getTextByMode returns for that mode.
        switch (mode) {
            case OFF:
                setIcon(R.drawable.ic_timer);
                setIconSelected(R.drawable.ic_timer);
                break;
            case THREE:
                refreshText("3s");
                setIcon(R.drawable.ic_time_active);
                setIconSelected(R.drawable.ic_time_active);
                break;
            case FIVE:
                refreshText("5s");
                setIcon(R.drawable.ic_time_active);
                setIconSelected(R.drawable.ic_time_active);
                break;
            case TEN:
                refreshText("10s");
                setIcon(R.drawable.ic_time_active);
                setIconSelected(R.drawable.ic_time_active);
                break;
            case THIRTY:
                refreshText("30s");
                setIcon(R.drawable.ic_time_active);
                setIconSelected(R.drawable.ic_time_active);
                break;
        }
    }

    /**
     * Delay choices; getValue gives the delay in seconds, with OFF as 0.
     */
    public enum TIMER {
        OFF(0), THREE(3), FIVE(5), TEN(10), THIRTY(30);
        private int mValue;

        TIMER(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }
    }
}
