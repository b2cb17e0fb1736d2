/*
 * A settings widget whose icon shows the aspect ratio of a picture size. The file also holds the
 * ratio modes and getModeBySize, which ImageRatioMenuWidget uses too. The size constructor maps
 * size to mode to icon before initView. The icon constructor builds the bare ratio buttons used in
 * the menu row.
 */
package vn.com.velletec.ui.widgets.settings.imagesize;

import android.content.Context;
import android.hardware.Camera;
import android.support.annotation.DrawableRes;

import vn.com.velletec.ui.widgets.settings.WidgetBase;
import vn.com.lanterix.R;

public class ImageRatioWidget extends WidgetBase {

    /**
     * The mode is derived from the size and the icons are set before initView is called.
     */
    public ImageRatioWidget(Context context, Camera.Size size) {
        super(context, context.getString(R.string.size));

        this.initIconByMode(ImageRatioWidget.getModeBySize(size));
        this.initView();
    }

    /**
     * The title is empty and the text is shrunk with no drawable padding, so the button is mainly
     * its icon.
     */
    public ImageRatioWidget(Context context, @DrawableRes int icon, @DrawableRes int iconSelected) {
        super(context, icon, iconSelected, "");
        this.titleView.setTextSize(5);
        this.titleView.setCompoundDrawablePadding(0);
    }

    private void initIconByMode(IMAGE_RATIO_MODE mode) {
        switch (mode) {
            case AUTO:
                this.setIcon(R.drawable.ic_size_auto);
                this.setIconSelected(R.drawable.ic_size_auto_active);
                break;
            case SIZE_169:
                this.setIcon(R.drawable.ic_size_16_9_active);
                this.setIconSelected(R.drawable.ic_size_16_9_active);
                break;
            case SIZE_43:
                this.setIcon(R.drawable.ic_size_4_3_active);
                this.setIconSelected(R.drawable.ic_size_4_3_active);
                break;
            case SIZE_11:
                this.setIcon(R.drawable.ic_size_1_1_active);
                this.setIconSelected(R.drawable.ic_size_1_1_active);
                break;
        }
    }

    /**
     * Differs from initIconByMode only for AUTO, where the selected slot gets the plain auto icon
     * instead of the active one.
     */
    public void updateIconParentByMode(IMAGE_RATIO_MODE mode) {
        switch (mode) {
            case AUTO:
                this.setIcon(R.drawable.ic_size_auto);
                this.setIconSelected(R.drawable.ic_size_auto);
                break;
            case SIZE_169:
                this.setIcon(R.drawable.ic_size_16_9_active);
                this.setIconSelected(R.drawable.ic_size_16_9_active);
                break;
            case SIZE_43:
                this.setIcon(R.drawable.ic_size_4_3_active);
                this.setIconSelected(R.drawable.ic_size_4_3_active);
                break;
            case SIZE_11:
                this.setIcon(R.drawable.ic_size_1_1_active);
                this.setIconSelected(R.drawable.ic_size_1_1_active);
                break;
        }
    }

    /**
     * The default branch is not reached by the four current values, but it returns the auto icon.
     */
    public int getIconByMode(IMAGE_RATIO_MODE mode) {
        switch (mode) {
            case AUTO:
                return R.drawable.ic_size_auto;
            case SIZE_169:
                return R.drawable.ic_size_16_9_active;
            case SIZE_43:
                return R.drawable.ic_size_4_3_active;
            case SIZE_11:
                return R.drawable.ic_size_1_1_active;
            default:
                return R.drawable.ic_size_auto;
        }
    }

    /**
     * Ratios are compared as exact floats. For example, 1920x1080 gives SIZE_169, while 1000x600
     * (1.667) matches none of them and gives AUTO, as null does. A zero height divides to Infinity
     * or NaN and also ends in AUTO.
     */
    public static IMAGE_RATIO_MODE getModeBySize(Camera.Size size) {
        if (size == null) {
            return IMAGE_RATIO_MODE.AUTO;
        } else {
            if (((float) size.width / size.height) == 16f / 9f) {
                return IMAGE_RATIO_MODE.SIZE_169;
            } else if (((float) size.width / size.height) == 4f / 3f) {
                return IMAGE_RATIO_MODE.SIZE_43;
            } else if (((float) size.width / size.height) == 1.0F) {
                return IMAGE_RATIO_MODE.SIZE_11;
            }
        }
        return IMAGE_RATIO_MODE.AUTO;
    }

    public enum IMAGE_RATIO_MODE {
        AUTO, SIZE_169, SIZE_43, SIZE_11
    }

}
