/*
 * Builds one FrameWidget per FrameWidget.FRAME_VALUE, in enum order, four to a row. Each is titled
 * with the auto string or its frame number. The menu does its own radio bookkeeping. mCurFrame
 * holds the value last chosen. When a button becomes checked, its listener calls the outer
 * listener, then passes the old and new values to every button in unCheckedListeners, and only
 * then updates mCurFrame.
 */
package vn.com.velletec.ui.widgets.settings.videoframe;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import vn.com.velletec.Constants;
import vn.com.lanterix.R;

/**
 * Rows of frame rate buttons. A choice is reported first, then every button hears which value was
 * left and which was chosen.
 */
public class FrameVideoMenuWidget extends LinearLayout {
    // indexed by FrameWidget.FRAME_VALUE ordinal: AUTO, THREE, SEVEN, ELEVEN, FIFTEEN, NINETEEN, TWENTY_THREE, THIRTY
    private static final int[] ICONS = {R.drawable.ic_frame, R.drawable.ic_frame_3, R.drawable.ic_frame_7, R.drawable.ic_frame_11,
            R.drawable.ic_frame_15, R.drawable.ic_frame_19, R.drawable.ic_frame_23, R.drawable.ic_frame_30};
    /**
     * Both icon arrays are read by ordinal, so each needs one entry per FRAME_VALUE, in enum
     * order.
     */
    private static final int[] ICONS_SELECTED = {R.drawable.ic_frame, R.drawable.ic_frame_3_active, R.drawable.ic_frame_7_active,
            R.drawable.ic_frame_11_active, R.drawable.ic_frame_15_active, R.drawable.ic_frame_19_active,
            R.drawable.ic_frame_23_active, R.drawable.ic_frame_30_active};

    /**
     * Starts at the value passed in and is handed to every button as the value being left.
     */
    private FrameWidget.FRAME_VALUE mCurFrame;
    private SelectFrameVideoMode mSelectFrameVideoMode;
    private List<UnCheckedListener> unCheckedListeners = new ArrayList<>();

    public FrameVideoMenuWidget(Context context, FrameWidget.FRAME_VALUE curFrame, SelectFrameVideoMode listener) {
        super(context);
        mCurFrame = curFrame;
        mSelectFrameVideoMode = listener;
        setOrientation(VERTICAL);
        // This is assigned on the first value, because ordinal 0 is divisible by the row size, so
        // it is never null when an item is added.
        LinearLayout container = null;
        for (final FrameWidget.FRAME_VALUE value : FrameWidget.FRAME_VALUE.values()) {
            int index = value.ordinal();
            // Rows follow the ordinals: with four per row, AUTO to ELEVEN fill the first row and
            // FIFTEEN to THIRTY the second.
            if (index % Constants.MAX_NUMBER_ITEM_ON_SUB_MENU == 0) {
                container = new LinearLayout(getContext());
                container.setOrientation(HORIZONTAL);
                addView(container);
            }
            String title = value == FrameWidget.FRAME_VALUE.AUTO ? getContext().getString(R.string.auto) : String.valueOf(value.getValue());
            FrameWidget item = new FrameWidget(getContext(), ICONS[index], ICONS_SELECTED[index], title, value);
            item.setRadioMode(true);
            // The listener is attached after initChecked, so whatever that call sets is not
            // reported as a choice.
            item.initChecked(curFrame);
            item.setOnCheckedChange(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Unchecks are ignored; only a button becoming checked counts as a choice.
                    if (!isChecked) return;
                    mSelectFrameVideoMode.onSelectedFrameMode(value);
                    for (UnCheckedListener unCheckedListener : unCheckedListeners) {
                        // Every button hears the same old value, because mCurFrame is overwritten
                        // only after the loop.
                        unCheckedListener.onUnCheck(mCurFrame, value);
                    }
                    mCurFrame = value;
                }
            });
            unCheckedListeners.add(item);
            item.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
            container.addView(item);
        }
    }

    public interface SelectFrameVideoMode {
        void onSelectedFrameMode(FrameWidget.FRAME_VALUE mode);
    }

    public interface UnCheckedListener {
        void onUnCheck(FrameWidget.FRAME_VALUE value, FrameWidget.FRAME_VALUE next);
    }
}
