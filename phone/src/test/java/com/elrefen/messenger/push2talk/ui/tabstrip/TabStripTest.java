/*
 * Checks that TabStrip adds one child view per item of its TabStripVM and selects the first item
 * when bound. When the model selects another item, the selected flag must move to it. Selecting an
 * item the model does not hold must throw.
 */
package com.elrefen.messenger.push2talk.ui.tabstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.TabStripItem;

@RunWith(RobolectricTestRunner.class)
public class TabStripTest {

    /**
     * A test item that builds a TextView as its tab and keeps the last selected flag it was given.
     */
    private static class Tab implements TabStripItem {
        boolean selected;
        public View createView(Context context) { return new TextView(context); }
        public void setSelected(boolean selected) { this.selected = selected; }
    }

    @Test
    public void stripShowsATabPerItemAndFollowsTheSelection() {
        TabStripVM model = new TabStripVM();
        Tab sounds = new Tab();
        Tab filters = new Tab();
        model.getItems().add(sounds);
        model.getItems().add(filters);
        TabStrip strip = new TabStrip(RuntimeEnvironment.getApplication());
        strip.setViewModel(model);
        assertEquals(2, strip.getChildCount());
        assertTrue(sounds.selected);
        // Selecting the second item sets the index to 1, clears the flag on the first item and
        // sets it on the second.
        model.selectIfEnabled(filters);
        assertEquals(1, model.getSelectedIndex());
        assertFalse(sounds.selected);
        assertTrue(filters.selected);
    }

    @Test(expected = IllegalArgumentException.class)
    public void selectingATabNotInTheStripFails() {
        // select on a model with no items must throw IllegalArgumentException for an item it does
        // not hold.
        new TabStripVM().select(new Tab());
    }
}
