/*
 * Button for the video aspect ratio, used both as the settings entry and as an item in the ratio
 * menu. VIDEO_RATIO_MODE names auto, 16:9 and 4:3. getModeBySize sorts a camera size into one of
 * these modes by its exact width-to-height quotient. The size constructor shows the mode's active
 * icon under the quality title and calls initView(). The two-drawable constructor makes a menu
 * item without a title.
 */
package vn.com.velletec.ui.widgets.settings.videoquality;

import android.content.Context;
import android.hardware.Camera;
import android.support.annotation.DrawableRes;

import vn.com.velletec.ui.widgets.settings.WidgetBase;
import vn.com.lanterix.R;

public class VideoRatioWidget extends WidgetBase {

    /**
     * A null size gives AUTO, and so the quality icon.
     */
    public VideoRatioWidget(Context context, Camera.Size size) {
        super(context, context.getString(R.string.quality));
        initIconByMode(getModeBySize(size));
        initView();
    }

    /**
     * Menu-item form: empty title, text size 5 and no drawable padding. initView() is not called here.
     */
    public VideoRatioWidget(Context context, @DrawableRes int iconRes, @DrawableRes int iconSelectedRes) {
        super(context, iconRes, iconSelectedRes, "");
        titleView.setTextSize(5);
        titleView.setCompoundDrawablePadding(0);
    }

    /**
     * Uses the same mapping as updateIconParentByMode and getIconByMode. A null mode and AUTO both
     * show the quality icon in both states.
     */
    private void initIconByMode(VIDEO_RATIO_MODE mode) {
        if (mode == null) {
            setIcon(R.drawable.ic_quality);
            setIconSelected(R.drawable.ic_quality);
            return;
        }
        switch (mode) {
            case AUTO:
                setIcon(R.drawable.ic_quality);
                setIconSelected(R.drawable.ic_quality);
                break;
            case SIZE_43:
                setIcon(R.drawable.ic_size_4_3_active);
                setIconSelected(R.drawable.ic_size_4_3_active);
                break;
            case SIZE_169:
                setIcon(R.drawable.ic_size_16_9_active);
                setIconSelected(R.drawable.ic_size_16_9_active);
                break;
        }
    }

    /**
     * Public form of the same mapping, which lets callers set the mode icons on a widget that is
     * already built.
     */
    public void updateIconParentByMode(VIDEO_RATIO_MODE mode) {
        if (mode == null) {
            setIcon(R.drawable.ic_quality);
            setIconSelected(R.drawable.ic_quality);
            return;
        }
        switch (mode) {
            case AUTO:
                setIcon(R.drawable.ic_quality);
                setIconSelected(R.drawable.ic_quality);
                break;
            case SIZE_43:
                setIcon(R.drawable.ic_size_4_3_active);
                setIconSelected(R.drawable.ic_size_4_3_active);
                break;
            case SIZE_169:
                setIcon(R.drawable.ic_size_16_9_active);
                setIconSelected(R.drawable.ic_size_16_9_active);
                break;
        }
    }


    /**
     * Returns the drawable the two setters above would apply, without changing the widget.
     */
    public int getIconByMode(VIDEO_RATIO_MODE mode) {
        if (mode == null) {
            return R.drawable.ic_quality;
        }
        switch (mode) {
            case AUTO:
                return R.drawable.ic_quality;
            case SIZE_43:
                return R.drawable.ic_size_4_3_active;
            case SIZE_169:
                return R.drawable.ic_size_16_9_active;
        }
        return R.drawable.ic_quality;
    }

    /**
     * Example: 1280x720 gives SIZE_169 and 640x480 gives SIZE_43. 720x480, of neither exact ratio,
     * gives AUTO, the same as null.
     */
    public static VIDEO_RATIO_MODE getModeBySize(Camera.Size size) {
        if (size == null) {
            return VIDEO_RATIO_MODE.AUTO;
        }
        // 16:9 is tested first, using the same exact quotients as VideoRatioMenuWidget's list
        // split. Sizes in those lists therefore map back to the matching mode.
        if (((float) size.width) / size.height == 16f / 9f) {
            return VIDEO_RATIO_MODE.SIZE_169;
        }
        if ((float) size.width / size.height == 4f / 3f) {
            return VIDEO_RATIO_MODE.SIZE_43;
        }
        return VIDEO_RATIO_MODE.AUTO;
    }

    public enum VIDEO_RATIO_MODE {
        AUTO, SIZE_169, SIZE_43
    }
}
