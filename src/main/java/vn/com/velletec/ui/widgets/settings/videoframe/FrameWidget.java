/*
 * Settings button for a video frame value, where FRAME_VALUE lists AUTO and several numeric
 * choices. Each widget remembers its own value in curFrame. initChecked checks the widget when a
 * given value equals curFrame. onUnCheck, the FrameVideoMenuWidget listener callback, unchecks the
 * widget when its value is being left for a different one. The mode constructor also sets the mode
 * icons and calls initView(), and initIconByMode and getIconByMode share one value-to-drawable
 * mapping.
 */
package vn.com.velletec.ui.widgets.settings.videoframe;

import android.content.Context;
import android.support.annotation.DrawableRes;

import vn.com.velletec.ui.widgets.settings.WidgetBase;
import vn.com.lanterix.R;

public class FrameWidget extends WidgetBase implements FrameVideoMenuWidget.UnCheckedListener {
    /**
     * The frame value this widget stands for. initChecked and onUnCheck compare it by identity,
     * which is exact for enum constants.
     */
    private FRAME_VALUE curFrame;

    public FrameWidget(Context context, FRAME_VALUE curFrame) {
        super(context, context.getString(R.string.frame));
        initIconByMode(curFrame);
        this.curFrame = curFrame;
        initView();

    }

    /**
     * This constructor sets neither a mode icon nor calls initView(). It only stores the drawables,
     * the title and the frame value.
     */
    public FrameWidget(Context context, @DrawableRes int iconRes, @DrawableRes int iconSelectedRes, String title, FRAME_VALUE curFrame) {
        super(context, iconRes, iconSelectedRes, title);
        this.curFrame = curFrame;
    }

    /**
     * Example: a widget built for SEVEN is checked by initChecked(SEVEN) and unchecked by
     * initChecked(THIRTY). A null argument also unchecks it unless curFrame is null.
     */
    public void initChecked(FRAME_VALUE frame_value) {
        setChecked(frame_value == curFrame);
    }

    /**
     * Both states get the same drawable. AUTO uses the plain frame icon, and each number uses its
     * own active icon. A value outside these cases leaves the icons unchanged.
     */
    public void initIconByMode(FRAME_VALUE mode) {
        switch (mode) {
            case AUTO:
                setIcon(R.drawable.ic_frame);
                setIconSelected(R.drawable.ic_frame);
                break;
            case THREE:
                setIcon(R.drawable.ic_frame_3_active);
                setIconSelected(R.drawable.ic_frame_3_active);
                break;
            case SEVEN:
                setIcon(R.drawable.ic_frame_7_active);
                setIconSelected(R.drawable.ic_frame_7_active);
                break;
            case ELEVEN:
                setIcon(R.drawable.ic_frame_11_active);
                setIconSelected(R.drawable.ic_frame_11_active);
                break;
            case FIFTEEN:
                setIcon(R.drawable.ic_frame_15_active);
                setIconSelected(R.drawable.ic_frame_15_active);
                break;
            case NINETEEN:
                setIcon(R.drawable.ic_frame_19_active);
                setIconSelected(R.drawable.ic_frame_19_active);
                break;
            case TWENTY_THREE:
                setIcon(R.drawable.ic_frame_23_active);
                setIconSelected(R.drawable.ic_frame_23_active);
                break;
            case THIRTY:
                setIcon(R.drawable.ic_frame_30_active);
                setIconSelected(R.drawable.ic_frame_30_active);
                break;
        }
    }

    /**
     * Returns the drawable initIconByMode would apply, without changing the widget.
     */
    public int getIconByMode(FRAME_VALUE mode) {
        switch (mode) {
            case AUTO:
                return R.drawable.ic_frame;
            case THREE:
                return R.drawable.ic_frame_3_active;
            case SEVEN:
                return R.drawable.ic_frame_7_active;
            case ELEVEN:
                return R.drawable.ic_frame_11_active;
            case FIFTEEN:
                return R.drawable.ic_frame_15_active;
            case NINETEEN:
                return R.drawable.ic_frame_19_active;
            case TWENTY_THREE:
                return R.drawable.ic_frame_23_active;
            case THIRTY:
                return R.drawable.ic_frame_30_active;
        }
        // Fallback for a value outside the listed cases.
        return R.drawable.ic_frame;
    }

    @Override
    public void onUnCheck(FRAME_VALUE value, FRAME_VALUE next) {
        // Only the widget whose value is being left reacts, and only when the next value differs.
        // For example, onUnCheck(SEVEN, THIRTY) unchecks the SEVEN widget. onUnCheck(SEVEN, SEVEN)
        // changes nothing, and a THIRTY widget ignores both calls.
        if ((curFrame == value) && (next != value)) {
            setChecked(false);
        }
    }

    /**
     * getValue returns the number the constant is named for, and 0 for AUTO.
     */
    public enum FRAME_VALUE {
        AUTO(0), THREE(3), SEVEN(7), ELEVEN(11), FIFTEEN(15), NINETEEN(19), TWENTY_THREE(23), THIRTY(30);
        private int mValue;

        FRAME_VALUE(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }
    }
}
