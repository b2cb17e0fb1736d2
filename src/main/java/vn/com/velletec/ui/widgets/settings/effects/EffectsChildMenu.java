/*
 * Lays out effect names as rows of EffectChildWidget stacked vertically, at most
 * Constants.MAX_NUMBER_ITEM_ON_SUB_MENU per row. A click on a row first reports the effect to the
 * ListenerEffectSelected, then tells every row through UnCheckedListener so that only the clicked
 * one stays highlighted. All rows are built once, during construction.
 */
package vn.com.velletec.ui.widgets.settings.effects;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import vn.com.velletec.Constants;

public class EffectsChildMenu extends LinearLayout {
    private String mCurEffectSelected;
    private List<String> mListEffects = new ArrayList<>();
    private ListenerEffectSelected mListenerEffectSelectedListener;
    private List<UnCheckedListener> unCheckedListeners = new ArrayList<>();

    public EffectsChildMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EffectsChildMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Fields are set before init because makeData reads them; the given list replaces the empty
     * default. The listener is called on click without a null check, so it must not be null.
     */
    public EffectsChildMenu(Context context, List<String> listEffects, String curEffectSelected, ListenerEffectSelected listener) {
        super(context);
        mCurEffectSelected = curEffectSelected;
        mListenerEffectSelectedListener = listener;
        mListEffects = listEffects;
        init();
    }
    private void init() {
        setOrientation(VERTICAL);
        makeData();
    }

    /**
     * An empty list, as a view inflated from a layout has, builds no rows.
     */
    private void makeData() {
        if (mListEffects.size() <= 0) return;
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(HORIZONTAL);
        // One-based position of the current effect, used to decide when a row is full.
        int count = 1;
        for (final String effect : mListEffects) {
            final EffectChildWidget tempWidget = new EffectChildWidget(getContext(), effect, effect.equalsIgnoreCase(mCurEffectSelected));
            tempWidget.setOnCheckedChange(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is reported before any row is recoloured.
                    mListenerEffectSelectedListener.onEffectSelected(effect);
                    for (UnCheckedListener unCheckedListener : unCheckedListeners) {
                        unCheckedListener.onUnCheck(effect);
                    }
                }
            });
            unCheckedListeners.add(tempWidget);
            // Equal weight spreads the items of a row across its width.
            tempWidget.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
            container.addView(tempWidget);
            // Closes the current row when it reaches the per-row limit and more effects follow, or
            // at the last effect. With a limit of 3 and 7 effects, rows are added after items 3, 6
            // and 7, holding 3, 3 and 1 items.
            if ((count % Constants.MAX_NUMBER_ITEM_ON_SUB_MENU == 0 && count<mListEffects.size()) || count== mListEffects.size()){
                addView(container);
                container = new LinearLayout(getContext());
                container.setOrientation(HORIZONTAL);
            }
            count++;
        }
    }

    public interface UnCheckedListener {
        void onUnCheck(final String effect);
    }

    public interface ListenerEffectSelected {
        void onEffectSelected(String effectSelected);
    }
}
