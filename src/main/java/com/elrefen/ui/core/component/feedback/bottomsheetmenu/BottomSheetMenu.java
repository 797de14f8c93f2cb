package com.elrefen.ui.core.component.feedback.bottomsheetmenu;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A bottom sheet listing its items, one row each with its icon and title. Tapping a row runs its
 * listener and closes the sheet. Rows are made from the list as it is when the sheet is first
 * shown.
 */
public class BottomSheetMenu extends BottomSheetDialog {

    private List<BottomSheetItemListDialogBuilder.ItemList> items;

    public BottomSheetMenu(Context context) {
        super(context);
    }

    /**
     * Must be called before the sheet is first shown. onCreate reads the list once, and with null
     * items it fails there.
     */
    public BottomSheetMenu withItems(List<BottomSheetItemListDialogBuilder.ItemList> items) {
        this.items = items;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16dp in pixels. For example, density 2.0 gives 32 px.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (final BottomSheetItemListDialogBuilder.ItemList item : items) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setCompoundDrawablePadding(padding);
            // Icon on the start side only; intrinsic bounds keep the drawable at its own size.
            row.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
            row.setText(item.titleRes);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item's listener runs first, while the sheet is still showing, then the
                    // sheet closes.
                    item.listener.onClick();
                    dismiss();
                }
            });
            list.addView(row);
        }
        setContentView(list);
    }
}
