package vn.com.velletec.ui.widgets.settings.videoquality;

import android.content.Context;
import android.hardware.Camera;

import vn.com.velletec.ui.widgets.settings.imagesize.ImageResolutionWidget;

/**
 * One video resolution: the same item as a picture resolution, heard by the video menu.
 */
public class VideoResolutionWidget extends ImageResolutionWidget implements VideoResolutionMenuWidget.UnCheckedListener {

    public VideoResolutionWidget(Context context, Camera.Size size, boolean isSelected) {
        super(context, size, isSelected);
    }
}
