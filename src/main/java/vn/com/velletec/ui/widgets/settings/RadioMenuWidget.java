/*
 * Subclasses call addItem for each choice in their constructor. They implement onSelected to turn
 * the tagged mode into their own typed callback.
 */
package vn.com.velletec.ui.widgets.settings;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import vn.com.velletec.Constants;

/**
 * Rows of at most Constants.MAX_NUMBER_ITEM_ON_SUB_MENU radio items, each tagged with its mode. A
 * tap on an unchecked item checks it alone and reports its mode.
 */
public abstract class RadioMenuWidget extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    private List<WidgetBase> mItems = new ArrayList<>();
    private LinearLayout mRow;

    public RadioMenuWidget(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    protected void addItem(WidgetBase item, Object mode, boolean isChecked) {
        // A new row starts every MAX_NUMBER_ITEM_ON_SUB_MENU items. With 4 per row, items 0 to 3
        // go in the first row and item 4 starts the second.
        if (mItems.size() % Constants.MAX_NUMBER_ITEM_ON_SUB_MENU == 0) {
            mRow = new LinearLayout(getContext());
            mRow.setOrientation(HORIZONTAL);
            addView(mRow);
        }
        // Radio mode stops a tap from unchecking the checked item, so one item always stays
        // selected.
        item.setRadioMode(true);
        item.setTag(mode);
        // The item is checked before the listener is attached, so its starting state does not call
        // onSelected.
        item.setChecked(isChecked);
        item.setOnCheckedChange(this);
        item.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
        mRow.addView(item);
        mItems.add(item);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The unchecks made by the loop below also land here, and they are ignored.
        if (!isChecked) return;
        for (WidgetBase item : mItems) {
            if (item != compoundButton) item.setChecked(false);
        }
        onSelected(compoundButton.getTag());
    }

    protected abstract void onSelected(Object mode);
}
