/*
 * Collects menu entries, each an icon resource, a title resource and a click callback, and turns
 * them into a BottomSheetMenu. Each addItem call appends one entry and returns the builder, so
 * calls chain. build creates the menu with the stored context and passes it the collected list.
 */
package com.elrefen.ui.core.component.feedback.bottomsheetmenu;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetItemListDialogBuilder {

    public List<ItemList> items;
    public final Context context;

    public BottomSheetItemListDialogBuilder(Context context) {
        items = new ArrayList<>();
        this.context = context;
    }

    public BottomSheetItemListDialogBuilder addItem(@DrawableRes int icon,
                                                    @StringRes int title,
                                                    OnClickListener listener) {

        // Duplicates are kept, and list order follows call order.
        items.add(new ItemList(icon, title, listener));
        return this;
    }

    public BottomSheetMenu build() {
        // The builder hands over its own list as is and takes no copy, so build can be called more
        // than once.
        return new BottomSheetMenu(context).withItems(items);
    }

    public static class ItemList {
        public final int iconRes;
        public final int titleRes;
        public final OnClickListener listener;

        public ItemList(int iconRes, int titleRes, OnClickListener listener) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.listener = listener;
        }
    }

    public interface OnClickListener {
        void onClick();
    }
}
