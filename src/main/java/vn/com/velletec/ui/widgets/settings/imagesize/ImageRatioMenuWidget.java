/*
 * A picture-size menu with a row of ratio buttons and a resolution submenu for the chosen ratio.
 * The row has an auto button plus one button per ratio, 16:9, 4:3 or 1:1, that the camera
 * supports. init sorts the camera's supported picture sizes into three lists by exact ratio, adds
 * a button only for each non-empty list, and then selects the mode derived from the current size.
 * Checking a button leads to openSubMenuSideByMode. That method records currentMode, unchecks the
 * other buttons and replaces the submenu with a new ImageResolutionMenuWidget, which sends chosen
 * sizes to the shared listener.
 */
package vn.com.velletec.ui.widgets.settings.imagesize;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import vn.com.velletec.acs.Cam;
import vn.com.lanterix.R;

public class ImageRatioMenuWidget extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {
    /**
     * Handed to every submenu and given null when auto is picked. It is null unless the
     * three-argument constructor is used.
     */
    private ImageResolutionMenuWidget.ImageSizeSelected imageSizeSelected;
    /**
     * Passed to each new submenu so the matching resolution shows as checked. It is null for the
     * constructors that do not take a size.
     */
    private Camera.Size curSize;
    /**
     * Filled once in init. A ratio button exists only when its list has at least one size.
     */
    private List<Camera.Size> ratios169 = new ArrayList<>();
    private List<Camera.Size> ratios43 = new ArrayList<>();
    private List<Camera.Size> ratios11 = new ArrayList<>();

    /**
     * Starts as AUTO. The three-argument constructor replaces it from curSize before init, because
     * init ends by applying it.
     */
    private ImageRatioWidget.IMAGE_RATIO_MODE currentMode = ImageRatioWidget.IMAGE_RATIO_MODE.AUTO;
    private LinearLayout subMenu;
    private LinearLayout container;
    /**
     * auto is always created. The other three stay null when their ratio has no supported sizes,
     * which is why every use checks them for null.
     */
    private ImageRatioWidget auto, size169, size43, size11;

    public ImageRatioMenuWidget(Context context) {
        super(context);
        this.init();
    }

    /**
     * currentMode must be set before init, since init finishes with setCurrentMode(currentMode).
     */
    public ImageRatioMenuWidget(Context context, Camera.Size curSize, ImageResolutionMenuWidget.ImageSizeSelected imageSizeSelected) {
        super(context);
        this.curSize = curSize;
        currentMode = ImageRatioWidget.getModeBySize(curSize);
        this.imageSizeSelected = imageSizeSelected;
        this.init();
    }

    public ImageRatioMenuWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public ImageRatioMenuWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_ratio_menu_widget, this);
        // get list support size

        Camera.Parameters params = Cam.getInstance().getState().getParameters();
        // With null parameters the three lists stay empty, so only the auto button is shown.
        if (params != null) {
            for (Camera.Size size : params.getSupportedPictureSizes()) {
                // Exact float equality is used: for example, 1920/1080 rounds to the same float as
                // 16f / 9f, so it matches, but a size that is close to 16:9 without being exact
                // lands in none of the lists and is never offered.
                if (((float) size.width / size.height) == 16f / 9f) {
                    ratios169.add(size);
                } else if (((float) size.width / size.height) == 4f / 3f) {
                    ratios43.add(size);
                } else if (((float) size.width / size.height) == 1.0F) {
                    ratios11.add(size);
                }
            }
        }

        // draw
        this.subMenu = this.findViewById(R.id.sub_menu);
        this.container = this.findViewById(R.id.contentView);
        // A weight of 1f with wrap_content makes all ratio buttons share the row width equally.
        this.auto = new ImageRatioWidget(this.getContext(), R.drawable.ic_size_auto, R.drawable.ic_size_auto_active);
        this.auto.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f));
        this.auto.setRadioMode(true);
        this.auto.setTag(ImageRatioWidget.IMAGE_RATIO_MODE.AUTO);
        this.container.addView(this.auto);

        if (ratios169.size() > 0) {
            size169 = new ImageRatioWidget(this.getContext(), R.drawable.ic_size_16_9, R.drawable.ic_size_16_9_active);
            size169.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f));
            size169.setRadioMode(true);
            size169.setTag(ImageRatioWidget.IMAGE_RATIO_MODE.SIZE_169);
            this.container.addView(size169);
            size169.setOnCheckedChange(ImageRatioMenuWidget.this);
        }

        if (ratios43.size() > 0) {
            size43 = new ImageRatioWidget(this.getContext(), R.drawable.ic_size_4_3, R.drawable.ic_size_4_3_active);
            size43.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f));
            size43.setRadioMode(true);
            size43.setTag(ImageRatioWidget.IMAGE_RATIO_MODE.SIZE_43);
            this.container.addView(size43);
            size43.setOnCheckedChange(ImageRatioMenuWidget.this);
        }

        if (ratios11.size() > 0) {
            size11 = new ImageRatioWidget(this.getContext(), R.drawable.ic_size_1_1, R.drawable.ic_size_1_1_active);
            size11.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f));
            size11.setRadioMode(true);
            size11.setTag(ImageRatioWidget.IMAGE_RATIO_MODE.SIZE_11);
            this.container.addView(size11);
            size11.setOnCheckedChange(ImageRatioMenuWidget.this);
        }

        // Listeners are attached before setCurrentMode. If checking a button fires its listener,
        // onCheckedChanged ignores it, because that mode already equals currentMode.
        auto.setOnCheckedChange(ImageRatioMenuWidget.this);
        this.setCurrentMode(currentMode);
    }

    /**
     * If the button for the mode is absent, for example SIZE_43 when no 4:3 sizes exist, nothing
     * is checked. openSubMenuSideByMode still runs and shows a submenu built from the empty list,
     * which has no rows.
     */
    private void setCurrentMode(ImageRatioWidget.IMAGE_RATIO_MODE mode) {
        switch (mode) {
            case AUTO:
                this.auto.setChecked(true);
                break;
            case SIZE_169:
                if (size169 != null) {
                    this.size169.setChecked(true);
                }
                break;
            case SIZE_43:
                if (size43 != null) {
                    this.size43.setChecked(true);
                }
                break;
            case SIZE_11:
                if (size11 != null) {
                    this.size11.setChecked(true);
                }
                break;
        }
        // This runs even at construction, so building the menu in AUTO mode already reports a null
        // size to the listener.
        openSubMenuSideByMode(mode);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The cast relies on init tagging every ratio button with its IMAGE_RATIO_MODE.
        ImageRatioWidget.IMAGE_RATIO_MODE ratioMode = (ImageRatioWidget.IMAGE_RATIO_MODE) compoundButton.getTag();
        // Unchecks are ignored, including the ones openSubMenuSideByMode triggers on the other
        // buttons. Re-checking the current mode is also ignored, so the submenu is not rebuilt.
        if (isChecked && ratioMode != currentMode) {
            openSubMenuSideByMode(ratioMode);
        }
    }

    /**
     * Each case sets currentMode first and then unchecks the other buttons, so any callbacks from
     * those unchecks see the new mode.
     */
    private void openSubMenuSideByMode(ImageRatioWidget.IMAGE_RATIO_MODE mode) {
        switch (mode) {
            case AUTO:
                this.currentMode = ImageRatioWidget.IMAGE_RATIO_MODE.AUTO;
                this.subMenu.setVisibility(View.GONE);
                this.subMenu.removeAllViews();
                if (size169 != null) {
                    this.size169.setChecked(false);
                }
                if (size43 != null) {
                    this.size43.setChecked(false);
                }
                if (size11 != null) {
                    this.size11.setChecked(false);
                }
                // AUTO reports a null size to the listener, meaning no fixed size is chosen. The
                // constructors without a listener leave it unset, so nothing is reported then.
                if (this.imageSizeSelected != null) {
                    this.imageSizeSelected.onImageSizeSelected(null);
                }
                break;
            case SIZE_169:
                this.currentMode = ImageRatioWidget.IMAGE_RATIO_MODE.SIZE_169;
                this.subMenu.setVisibility(View.VISIBLE);
                this.subMenu.removeAllViews();
                // A fresh submenu is built each time from the ratio's list, the current size and
                // the ratio, which the submenu uses to filter the list again.
                this.subMenu.addView(new ImageResolutionMenuWidget(this.getContext(), this.ratios169, this.curSize, 16f / 9f, this.imageSizeSelected));
                // Unchecking the other buttons makes the row behave as a radio group.
                this.auto.setChecked(false);
                if (size43 != null) {
                    this.size43.setChecked(false);
                }
                if (size11 != null) {
                    this.size11.setChecked(false);
                }
                break;
            case SIZE_43:
                this.currentMode = ImageRatioWidget.IMAGE_RATIO_MODE.SIZE_43;
                this.subMenu.setVisibility(View.VISIBLE);
                this.subMenu.removeAllViews();
                this.subMenu.addView(new ImageResolutionMenuWidget(this.getContext(), this.ratios43, this.curSize, 4f / 3f, this.imageSizeSelected));
                this.auto.setChecked(false);
                if (size169 != null) {
                    this.size169.setChecked(false);
                }
                if (size11 != null) {
                    this.size11.setChecked(false);
                }
                break;
            case SIZE_11:
                this.currentMode = ImageRatioWidget.IMAGE_RATIO_MODE.SIZE_11;
                this.subMenu.setVisibility(View.VISIBLE);
                this.subMenu.removeAllViews();
                this.subMenu.addView(new ImageResolutionMenuWidget(this.getContext(), this.ratios11, this.curSize, 1.0F, this.imageSizeSelected));
                this.auto.setChecked(false);
                if (size169 != null) {
                    this.size169.setChecked(false);
                }
                if (size43 != null) {
                    this.size43.setChecked(false);
                }
                break;
        }
    }

    /**
     * Only stores the size. The visible submenu is not rebuilt, so the new size is marked only
     * when a ratio submenu is next opened.
     */
    public void updateSize(Camera.Size size) {
        this.curSize = size;
    }
}
