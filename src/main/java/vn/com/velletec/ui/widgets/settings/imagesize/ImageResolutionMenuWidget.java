/*
 * A vertical menu of resolution buttons for one aspect ratio, laid out in horizontal rows of up to
 * Constants.MAX_NUMBER_ITEM_ON_SUB_MENU. makeData sorts the given sizes largest first and makes
 * one ImageResolutionWidget per size of the matching ratio, checked when it equals the current
 * size. A click reports the size to the ImageSizeSelected listener and then passes it to every
 * button through UnCheckedListener.
 */
package vn.com.velletec.ui.widgets.settings.imagesize;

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

public class ImageResolutionMenuWidget extends LinearLayout {
    /**
     * Every button created in makeData is added here. A click notifies all of them, the clicked
     * one included.
     */
    private List<UnCheckedListener> unCheckedListeners = new ArrayList<>();
    private float mRatio;
    private Camera.Size mCurSizeSelected = null;
    private ImageSizeSelected mImageSizeSelectedListener;

    private List<Camera.Size> mResolutions = new ArrayList<>();

    /**
     * Sorts sizes by descending pixel area; sizes with equal area compare as equal.
     */
    private final Comparator<? super Camera.Size> mResolutionsSorter = new Comparator<Camera.Size>() {
        public int compare(Camera.Size r1, Camera.Size r2) {
            // Example: 4000x3000 (12,000,000 pixels) sorts before 1920x1080 (2,073,600).
            if (r1.width * r1.height > r2.width * r2.height) {
                return -1;
            }
            return r1.width * r1.height == r2.width * r2.height ? 0 : 1;
        }
    };

    /**
     * These constructors leave mResolutions empty, so the menu has no rows.
     */
    public ImageResolutionMenuWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public ImageResolutionMenuWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    public ImageResolutionMenuWidget(Context context, List<Camera.Size> sizes, Camera.Size size, float ratio,
                                     ImageSizeSelected imageSizeSelected) {
        super(context);
        this.mRatio = ratio;
        this.mCurSizeSelected = size;
        this.mImageSizeSelectedListener = imageSizeSelected;
        // The list is kept by reference, so the sort in makeData reorders the caller's list too.
        this.mResolutions = sizes;
        init();
    }

    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);
        this.makeData();
    }

    private void makeData() {
        // An empty list returns before any row is created, leaving the menu blank.
        if (this.mResolutions.size() <= 0) {
            return;
        }
        // Sorting first puts the largest resolutions in the top row.
        Collections.sort(mResolutions, mResolutionsSorter);
        LinearLayout item = new LinearLayout(this.getContext());
        item.setOrientation(LinearLayout.HORIZONTAL);
        int count = 1;
        for (final Camera.Size size : this.mResolutions) {
            // Only sizes whose ratio exactly equals mRatio get a button. count is compared with the
            // full list size, so when other ratios are in the list the last row is added after the
            // loop.
            if (mRatio == (float) size.width / size.height) {
                // Camera.Size.equals compares width and height, so the current size is matched by
                // its dimensions.
                final ImageResolutionWidget widget = new ImageResolutionWidget(this.getContext(), size, size.equals(this.mCurSizeSelected));
                widget.setOnCheckedChange(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mImageSizeSelectedListener != null) {
                            mImageSizeSelectedListener.onImageSizeSelected(size);
                        }
                        for (UnCheckedListener unCheckedListener : unCheckedListeners) {
                            unCheckedListener.onUnCheck(size);
                        }
                    }
                });
                unCheckedListeners.add(widget);
                widget.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f));
                item.addView(widget);
                // start a new row once the current one is full, and flush the last row
                if (count % Constants.MAX_NUMBER_ITEM_ON_SUB_MENU == 0 && count < this.mResolutions.size() || count == this.mResolutions.size()) {
                    this.addView(item);
                    item = new LinearLayout(this.getContext());
                    item.setOrientation(LinearLayout.HORIZONTAL);
                }
                // count advances only for matching sizes, so it counts the buttons placed.
                count++;
            }
        }
        // Catches the last partial row when non-matching sizes keep count below the list size.
        if (item.getChildCount() > 0) {
            this.addView(item);
        }
    }

    /**
     * Receives the chosen size. ImageRatioMenuWidget sends null through it when auto is chosen.
     */
    public interface ImageSizeSelected {
        void onImageSizeSelected(Camera.Size size);
    }

    /**
     * Called on every button after any click, with the clicked size.
     */
    public interface UnCheckedListener {
        void onUnCheck(Camera.Size size);
    }
}
