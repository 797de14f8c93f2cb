/*
 * Builds a SoundStickersGridItemPicker from five generated items. Checks how it splits them into
 * two rows, marks the new one, reports a tap to its listener and shows the selected item.
 */
package com.elrefen.messenger.push2talk.ui.inputpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.push2talk.domain.PushToTalkItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushToTalkPickersTest {

    /**
     * Makes count items numbered from 0 and named "sound i", with only item 0 flagged. The empty
     * braces create an anonymous subclass rather than a plain instance.
     */
    private static PushToTalkItem[] items(int count) {
        PushToTalkItem[] items = new PushToTalkItem[count];
        for (int i = 0; i < count; i++) {
            items[i] = new PushToTalkItem(i, "sound " + i, i == 0, null) { };
        }
        return items;
    }

    @Test
    public void stickerGridSplitsItsItemsAndATapReportsAndSelectsTheItem() {
        SoundStickersGridItemPicker picker = new SoundStickersGridItemPicker(RuntimeEnvironment.getApplication());
        List<PushToTalkItem> selected = new ArrayList<>();
        picker.setListener(selected::add);
        PushToTalkItem[] items = items(5);
        // Setting the same list twice must not add buttons twice: five items still give three
        // buttons in the top row and two in the bottom row.
        picker.setItemList(items);
        picker.setItemList(items);
        ViewGroup grid = picker.findViewById(R.id.ll_item_list);
        ViewGroup bottom = picker.findViewById(R.id.ll_items_bottom);
        assertEquals(3, grid.getChildCount());
        assertEquals(2, bottom.getChildCount());
        PushToTalkItemButton first = (PushToTalkItemButton) grid.getChildAt(0);
        assertEquals("sound 0", ((TextView) first.findViewById(R.id.tv_item_name)).getText().toString());
        // Only item 0 was built with the flag set, so only the first button shows the new marker.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_new_marker).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.iv_new_marker).getVisibility());

        View icon = grid.getChildAt(1).findViewById(R.id.aiv_item_icon);
        // A down and then an up at the same point, ten milliseconds apart, count as a tap on the
        // second icon. The tap must report items[1] exactly once.
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(1, selected.size());
        assertSame(items[1], selected.get(0));

        // Selecting through the picker marks only that item's button as selected and clears the
        // first.
        picker.selectItem(items[1]);
        assertTrue(grid.getChildAt(1).isSelected());
        assertFalse(first.isSelected());
    }
}
