/*
 * One tappable effect name in the effects menu, shown in upper case, turned yellow when chosen and
 * white when another effect in the same menu is chosen.
 */
package vn.com.velletec.ui.widgets.settings.effects;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vn.com.lanterix.R;

public class EffectChildWidget extends RelativeLayout implements EffectsChildMenu.UnCheckedListener {
    private TextView mBtn;
    private OnClickListener mOnCheckedChange;
    private  String mEffect;
    /**
     * Only the selected case sets a colour here; otherwise the text keeps the colour from the
     * inflated layout.
     */
    public EffectChildWidget(Context context, String effect, boolean isSelected) {
        super(context);
        mEffect = effect;
        initView();
        refreshText(effect.toUpperCase());
        if(isSelected) setStyleSelected(isSelected);
    }

    private void setStyleSelected(boolean isSelected) {
        if(isSelected){
            mBtn.setTextColor(Color.YELLOW);
        }
        else {
            mBtn.setTextColor(Color.WHITE);
        }
    }

    public void setOnCheckedChange(OnClickListener onCheckedChange) {
        this.mOnCheckedChange = onCheckedChange;
    }

    public void refreshText(String text) {
        mBtn.setText(text);
    }
    protected void initView() {
        inflate(getContext(), R.layout.item_ratio_setting, this);
        mBtn = findViewById(R.id.btn_setting);
        // The whole content view is the click target; the text turns yellow at once, before the
        // menu is told, so the highlight does not depend on a listener being set.
        findViewById(R.id.content_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                mBtn.setTextColor(Color.YELLOW);
                if(mOnCheckedChange!=null) mOnCheckedChange.onClick(v);
            }
        });
    }

    /**
     * Called on every row after any click; the row whose effect matches keeps its yellow and all
     * others go white. The match is case-sensitive, unlike the menu's initial selection check.
     */
    @Override
    public void onUnCheck(final String effect) {
        if(!effect.equals(mEffect)){
            mBtn.setTextColor(Color.WHITE);
            mBtn.setSelected(false);
        }
    }
}
