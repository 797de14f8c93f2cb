/*
 * Holds the tab items and one selected index, and tells a single listener when that index actually
 * changes. Selection goes through select or selectIfEnabled and matches items by identity.
 */
package com.elrefen.messenger.push2talk.ui.tabstrip;

import java.util.ArrayList;
import java.util.List;

import unnamed.TabStripItem;

public class TabStripVM
{

    public interface Listener
    {
        void onSelectionChanged();

    }

    private Listener listener;

    private List<TabStripItem> items = new ArrayList<TabStripItem>();

    /**
     * Starts at 0 even while the item list is still empty.
     */
    private int selectedIndex = 0;
    private boolean selectionEnabled = true;

    public List<TabStripItem> getItems()
    {
        return items;
    }

    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    public void selectIfEnabled(TabStripItem tab)
    {
        if(selectionEnabled) {
            select(tab);
        }
    }

    public void select(TabStripItem tab)
    {
        boolean found = false;
        for(int i = 0; i < items.size() && !found; i ++)
        {
            // Uses reference identity rather than equals, and stops at the first match.
            if(items.get(i) == tab) {
                updateSelectedIndex(i);
                found = true;
            }
        }

        // Passing an item that is not in the list throws instead of being ignored.
        if(!found) {
            throw new IllegalArgumentException("Item does not exist");
        }
    }

    private void updateSelectedIndex(int index)
    {
        // Reselecting the current tab changes nothing and fires no callback.
        if(selectedIndex != index) {
            selectedIndex = index;

            if(listener != null) {
                listener.onSelectionChanged();
            }
        }
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

}
