/*
 * Vertical grid of resolution buttons for one aspect ratio, built once at construction. makeData
 * sorts the given sizes from largest to smallest pixel count and keeps those whose width-to-height
 * quotient equals the requested ratio. It lays them out in horizontal rows of up to
 * Constants.MAX_NUMBER_ITEM_ON_SUB_MENU buttons. A click reports the size to the VideoSizeSelected
 * listener and then calls onUnCheck with it on every button in this menu.
 */
package vn.com.velletec.ui.widgets.settings.videoquality;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import vn.com.velletec.Constants;

public class VideoResolutionMenuWidget extends LinearLayout {

    /**
     * Callback for a chosen size; VideoRatioMenuWidget also calls it with null for auto.
     */
    public interface VideoSizeSelected {
        void onVideoSizeSelected(Camera.Size size);
    }

    public interface UnCheckedListener {
        void onUnCheck(Camera.Size size);
    }

    /**
     * Every button in this menu, in the order added.
     */
    private List<UnCheckedListener> unCheckedListeners = new ArrayList<>();
    private List<Camera.Size> mResolutions = new ArrayList<>();
    private float mRatio;
    private Camera.Size mCurSizeSelected;
    private VideoSizeSelected mVideoSizeSelectedListener;
    /**
     * Sorts in descending order by area. 1920x1080 (2073600) sorts before 1280x720 (921600). Equal
     * areas compare as 0 and keep their order, because Collections.sort is stable.
     */
    private final Comparator<? super Camera.Size> mResolutionsSorter = new Comparator<Camera.Size>() {
        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            if ((lhs.width * lhs.height) > (rhs.width * rhs.height)) {
                return -1;
            }
            return (lhs.width * lhs.height) == (rhs.width * rhs.height) ? 0 : 1;
        }
    };

    public VideoResolutionMenuWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoResolutionMenuWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VideoResolutionMenuWidget(Context context, List<Camera.Size> sizeList, Camera.Size curSize, float ratio, VideoSizeSelected listenner) {
        super(context);
        mRatio = ratio;
        // The list is kept rather than copied and is sorted in place, so the caller's list is
        // reordered.
        mResolutions = sizeList;
        mCurSizeSelected = curSize;
        mVideoSizeSelectedListener = listenner;
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        makeData();
    }

    private void makeData() {
        // The AttributeSet constructors leave the list empty, so they build no buttons.
        if (mResolutions.size() <= 0) return;
        Collections.sort(mResolutions, mResolutionsSorter);
        LinearLayout subContainer = new LinearLayout(getContext());
        subContainer.setOrientation(LinearLayout.HORIZONTAL);
        // index counts only buttons added, starting at 1, and drives the row breaks.
        int index = 1;
        for (final Camera.Size resolution : mResolutions) {
            float ratio = ((float) resolution.width) / resolution.height;
            // Exact float equality with the ratio passed by the caller.
            if (mRatio == ratio) {
                VideoResolutionWidget rWidget = new VideoResolutionWidget(getContext(), resolution, resolution.equals(mCurSizeSelected));
                rWidget.setOnCheckedChange(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener hears first, then every button, the clicked one included.
                        if (mVideoSizeSelectedListener != null) {
                            mVideoSizeSelectedListener.onVideoSizeSelected(resolution);
                        }
                        for (UnCheckedListener unCheckedListener : unCheckedListeners) {
                            unCheckedListener.onUnCheck(resolution);
                        }
                    }
                });
                // Each button is registered so that any click in this menu reaches it.
                unCheckedListeners.add(rWidget);
                rWidget.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
                subContainer.addView(rWidget);
                // start a new row once the current one is full, or after the last item
                if (((index % Constants.MAX_NUMBER_ITEM_ON_SUB_MENU) == 0 && index < mResolutions.size()) || (index == mResolutions.size())) {
                    addView(subContainer);
                    subContainer = new LinearLayout(getContext());
                    subContainer.setOrientation(LinearLayout.HORIZONTAL);
                }
                index++;
            }
        }
        // the last row, when sizes of other ratios kept index below the list size
        if (subContainer.getChildCount() > 0) {
            addView(subContainer);
        }
    }


}
