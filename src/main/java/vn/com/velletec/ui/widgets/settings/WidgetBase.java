package vn.com.velletec.ui.widgets.settings;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * A toggle that shows its icon over its title; each tap flips the checked state and reports it.
 * In radio mode a tap on a checked button leaves it checked.
 */
public class WidgetBase extends CompoundButton {
    /**
     * The title under the icon; the icon is this view's top drawable.
     */
    protected TextView titleView;
    private String mTitle;
    private int mIcon;
    private int mIconSelected;
    private boolean mRadioMode;

    public WidgetBase(Context context, String title) {
        super(context);
        mTitle = title;
        titleView = this;
        setClickable(true);
    }

    public WidgetBase(Context context, @DrawableRes int icon, @DrawableRes int iconSelected, String title) {
        this(context, title);
        mIcon = icon;
        mIconSelected = iconSelected;
        initView();
    }

    protected void initView() {
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        refreshText(mTitle);
        updateIcon(isChecked() ? mIconSelected : mIcon);
    }

    public void setIcon(@DrawableRes int icon) {
        mIcon = icon;
    }

    public void setIconSelected(@DrawableRes int iconSelected) {
        mIconSelected = iconSelected;
    }

    public void updateIcon(@DrawableRes int icon) {
        setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
    }

    public void refreshText(String text) {
        mTitle = text;
        setText(text);
    }

    public void setRadioMode(boolean radioMode) {
        mRadioMode = radioMode;
    }

    public void setOnCheckedChange(OnCheckedChangeListener listener) {
        setOnCheckedChangeListener(listener);
    }

    @Override
    public void setChecked(boolean checked) {
        // The icon follows the state before the listener hears of it, so a listener may change it.
        if (titleView != null) updateIcon(checked ? mIconSelected : mIcon);
        super.setChecked(checked);
    }

    @Override
    public void toggle() {
        if (mRadioMode && isChecked()) return;
        super.toggle();
    }
}
