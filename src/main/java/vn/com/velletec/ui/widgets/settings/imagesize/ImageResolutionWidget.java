/*
 * A tappable item that shows one camera size as width x height. A tap turns it yellow and then
 * passes the click on. Through onUnCheck, an item is told which size was chosen and turns white
 * unless it holds that size. Only the holder of the chosen size stays yellow.
 */
package vn.com.velletec.ui.widgets.settings.imagesize;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vn.com.lanterix.R;

/**
 * One resolution, written as width x height. It is yellow while selected and white otherwise.
 */
public class ImageResolutionWidget extends RelativeLayout implements ImageResolutionMenuWidget.UnCheckedListener {
    private TextView mBtn;
    private OnClickListener mOnCheckedChange;
    private Camera.Size mSize;

    public ImageResolutionWidget(Context context, Camera.Size size, boolean isSelected) {
        super(context);
        mSize = size;
        inflate(getContext(), R.layout.item_ratio_setting, this);
        mBtn = findViewById(R.id.btn_setting);
        mBtn.setText(size.width + " x " + size.height);
        mBtn.setTextColor(isSelected ? Color.YELLOW : Color.WHITE);
        findViewById(R.id.content_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yellow is set before the listener runs, so tapping the item that is already
                // selected keeps it yellow.
                mBtn.setTextColor(Color.YELLOW);
                if (mOnCheckedChange != null) mOnCheckedChange.onClick(v);
            }
        });
    }

    public void setOnCheckedChange(OnClickListener onCheckedChange) {
        this.mOnCheckedChange = onCheckedChange;
    }

    @Override
    public void onUnCheck(Camera.Size size) {
        // Camera.Size equality compares width and height, so any other item showing the same
        // dimensions also stays yellow.
        if (!size.equals(mSize)) {
            mBtn.setTextColor(Color.WHITE);
        }
    }
}
