/*
 * Horizontal layout that draws the view model's tabs as equal-width views and mirrors its selected
 * index. setViewModel registers this strip as the listener and builds every tab view. Later
 * selection changes only flip each item's selected flag and do not recreate views.
 */
package com.elrefen.messenger.push2talk.ui.tabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.TabStripItem;

public class TabStrip extends LinearLayout implements TabStripVM.Listener
{
    private TabStripVM viewModel;

    public TabStrip(Context context) {
        this(context, null);
    }

    public TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewModel(TabStripVM viewModel) {
        this.viewModel = viewModel;
        viewModel.setListener(this);

        // Views are built only here, so items added to the view model afterwards stay hidden until
        // setViewModel is called again.
        rebuildTabs();
    }

    private void rebuildTabs() {
        removeAllViews();

        int index = 0;
        for(TabStripItem tab : viewModel.getItems())
        {
            addTab(tab, index);
            index ++;
        }

        updateSelection();
    }

    private void addTab(TabStripItem tab, int index) {
        View tabView = tab.createView(getContext());
        // A width of 0 with weight 1 gives every tab an equal share of the strip.
        tabView.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // Compares the tab's position with the view model's index. For example, with selected
        // index 1, only the second tab starts selected.
        tab.setSelected(index == viewModel.getSelectedIndex());

        addView(tabView);
    }

    private void updateSelection() {
        int index = 0;
        for(TabStripItem tab : viewModel.getItems())
        {
            tab.setSelected(index == viewModel.getSelectedIndex());
            index ++;
        }
    }

    @Override
    public void onSelectionChanged()
    {
        updateSelection();
    }
}
