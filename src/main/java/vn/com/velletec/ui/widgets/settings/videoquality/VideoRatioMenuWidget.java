/*
 * Aspect-ratio picker for video size: a row of radio-style buttons for auto, 16:9 and 4:3, above a
 * sub menu of resolutions for the chosen ratio. init() reads the camera's supported video sizes,
 * or the preview sizes when none are reported, and splits them into exact 16:9 and 4:3 lists. It
 * adds a button only for ratios that have sizes and checks the starting mode. Checking a button
 * goes through onCheckedChanged to openSubMenuSideByMode. That method records currentMode and
 * unchecks the other buttons. For auto it hides the sub menu and reports a null size; otherwise it
 * fills the sub menu with a VideoResolutionMenuWidget for that ratio's list.
 */
package vn.com.velletec.ui.widgets.settings.videoquality;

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

public class VideoRatioMenuWidget extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {
    private VideoRatioWidget auto;
    private VideoRatioWidget size169;
    private VideoRatioWidget size43;
    private LinearLayout subMenu, container;

    /**
     * Mode whose button is checked. It starts as AUTO, which the constructors without a size keep.
     */
    private VideoRatioWidget.VIDEO_RATIO_MODE currentMode = VideoRatioWidget.VIDEO_RATIO_MODE.AUTO;
    /**
     * Size the resolution sub menu marks as selected; null in the constructors without it.
     */
    private Camera.Size curSize;
    /**
     * Receives the chosen size, or null when auto is picked. When it is null, nothing is reported.
     */
    private VideoResolutionMenuWidget.VideoSizeSelected videoSizeSelected;
    private List<Camera.Size> ratios169 = new ArrayList<>();
    private List<Camera.Size> ratios43 = new ArrayList<>();

    public VideoRatioMenuWidget(Context context) {
        super(context);
        init();
    }

    public VideoRatioMenuWidget(Context context, Camera.Size curSize, VideoResolutionMenuWidget.VideoSizeSelected listener) {
        super(context);
        this.curSize = curSize;
        // currentMode is derived before init() so that init can check the matching button. A null
        // size, or one of neither exact ratio, gives AUTO.
        currentMode = VideoRatioWidget.getModeBySize(curSize);
        videoSizeSelected = listener;
        init();
    }

    public VideoRatioMenuWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoRatioMenuWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(this.getContext(), R.layout.layout_ratio_menu_widget, this);
        // With no camera parameters, both ratio lists stay empty and only the auto button is
        // shown.
        Camera.Parameters params = Cam.getInstance().getState().getParameters();
        if (params != null) {
            List<Camera.Size> list = params.getSupportedVideoSizes();
            if (list == null) {
                list = params.getSupportedPreviewSizes();
            }
            for (Camera.Size size : list) {
                // This is an exact float comparison. 1920x1080 divides to the same float as 16f/9f
                // and is kept. 854x480, close to 16:9 but not exact, lands in neither list.
                if (((float) size.width) / size.height == 16f / 9f) {
                    ratios169.add(size);
                } else if ((float) size.width / size.height == 4f / 3f) {
                    ratios43.add(size);
                }
            }
        }
        subMenu = findViewById(R.id.sub_menu);
        container = findViewById(R.id.contentView);

        // The auto button is always added. Its listener is attached only after all the buttons
        // exist.
        auto = new VideoRatioWidget(getContext(), R.drawable.ic_size_auto, R.drawable.ic_size_auto_active);
        auto.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        auto.setRadioMode(true);
        auto.setTag(VideoRatioWidget.VIDEO_RATIO_MODE.AUTO);
        container.addView(auto);

        //not all devices support 16:9 or 4:3 sizes
        if (ratios169.size() > 0) {
            size169 = new VideoRatioWidget(getContext(), R.drawable.ic_size_16_9, R.drawable.ic_size_16_9_active);
            size169.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            size169.setRadioMode(true);
            size169.setTag(VideoRatioWidget.VIDEO_RATIO_MODE.SIZE_169);
            container.addView(size169);
            size169.setOnCheckedChange(this);
        }
        if (ratios43.size() > 0) {
            size43 = new VideoRatioWidget(getContext(), R.drawable.ic_size_4_3, R.drawable.ic_size_4_3_active);
            size43.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            size43.setRadioMode(true);
            size43.setTag(VideoRatioWidget.VIDEO_RATIO_MODE.SIZE_43);
            container.addView(size43);
            size43.setOnCheckedChange(this);
        }
        auto.setOnCheckedChange(this);
        // If setChecked reports the change to the listener, onCheckedChanged returns early because
        // the mode already equals currentMode. setCurrentMode then opens the sub menu directly.
        setCurrentMode(currentMode);
    }

    /**
     * If the starting mode's button was not created, no button is checked. The sub menu still
     * opens for that mode, with the ratio's empty list.
     */
    private void setCurrentMode(VideoRatioWidget.VIDEO_RATIO_MODE currentMode) {
        switch (currentMode) {
            case AUTO:
                auto.setChecked(true);
                break;
            case SIZE_169:
                if (size169 != null) {
                    size169.setChecked(true);
                }
                break;
            case SIZE_43:
                if (size43 != null) {
                    size43.setChecked(true);
                }
                break;
        }
        openSubMenuSideByMode(currentMode);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecks are ignored; openSubMenuSideByMode unchecks the other buttons itself.
        if (isChecked) {
            VideoRatioWidget.VIDEO_RATIO_MODE mode = (VideoRatioWidget.VIDEO_RATIO_MODE) buttonView.getTag();
            // Checking the mode that is already current does not rebuild the sub menu.
            if (mode == currentMode) {
                return;
            }
            openSubMenuSideByMode(mode);
        }
    }

    /**
     * Each branch clears the sub menu before deciding what to show, so at most one resolution list
     * exists at a time.
     */
    private void openSubMenuSideByMode(VideoRatioWidget.VIDEO_RATIO_MODE mode) {
        switch (mode) {
            case AUTO:
                currentMode = VideoRatioWidget.VIDEO_RATIO_MODE.AUTO;
                subMenu.setVisibility(View.GONE);
                subMenu.removeAllViews();
                if (size169 != null) {
                    size169.setChecked(false);
                }
                if (size43 != null) {
                    size43.setChecked(false);
                }
                if (videoSizeSelected != null) {
                    // A null size tells the listener that auto was chosen.
                    videoSizeSelected.onVideoSizeSelected(null);
                }
                break;
            case SIZE_169:
                currentMode = VideoRatioWidget.VIDEO_RATIO_MODE.SIZE_169;
                subMenu.setVisibility(View.VISIBLE);
                subMenu.removeAllViews();
                // A new resolution menu is built on each switch, using curSize as last set by the
                // constructor or updateSize. The same size listener is passed down, so resolution
                // picks reach it directly.
                subMenu.addView(new VideoResolutionMenuWidget(getContext(), ratios169, curSize, 16f / 9f, videoSizeSelected));
                auto.setChecked(false);
                if (size43 != null) {
                    size43.setChecked(false);
                }
                break;
            case SIZE_43:
                currentMode = VideoRatioWidget.VIDEO_RATIO_MODE.SIZE_43;
                subMenu.setVisibility(View.VISIBLE);
                subMenu.removeAllViews();
                subMenu.addView(new VideoResolutionMenuWidget(getContext(), ratios43, curSize, 4f / 3f, videoSizeSelected));
                auto.setChecked(false);
                if (size169 != null) {
                    size169.setChecked(false);
                }
                break;
        }
    }

    /**
     * Only stores the size for the next sub menu built; a sub menu already open keeps the size it
     * was made with.
     */
    public void updateSize(Camera.Size curSize) {
        this.curSize = curSize;
    }
}
