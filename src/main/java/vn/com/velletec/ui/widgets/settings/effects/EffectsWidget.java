/*
 * Toggle for the effects menu whose icon shows a plain or an active drawable depending on whether
 * an effect is applied.
 */
package vn.com.velletec.ui.widgets.settings.effects;

import android.content.Context;
import android.support.annotation.DrawableRes;

import vn.com.velletec.ui.widgets.settings.WidgetBase;
import vn.com.lanterix.R;

public class EffectsWidget extends WidgetBase {

    /**
     * Icons are set before initView is called; the four-argument constructor does neither and
     * takes its icons as given.
     */
    public EffectsWidget(Context context,boolean hasEffect) {
        super(context, context.getString(R.string.effects));
        initIconByMode(hasEffect);
        initView();
    }

    public EffectsWidget(Context context, @DrawableRes int icon, @DrawableRes int iconSelected, String title) {
        super(context, icon, iconSelected, title);
    }


    /**
     * The same drawable serves both the normal and the selected state, so checking the toggle does
     * not change its icon.
     */
    public void initIconByMode(boolean canEffect) {
        if (canEffect) {
            setIcon(R.drawable.ic_effects_active);
            setIconSelected(R.drawable.ic_effects_active);
        } else {
            setIcon(R.drawable.ic_effects);
            setIconSelected(R.drawable.ic_effects);
        }
    }
    /**
     * Returns the same drawable initIconByMode would set, for callers that change the icon
     * directly.
     */
    public int getIconByMode(boolean canEffect) {
        if (canEffect) {
            return R.drawable.ic_effects_active;
        } else {
            return R.drawable.ic_effects;
        }
    }
}
