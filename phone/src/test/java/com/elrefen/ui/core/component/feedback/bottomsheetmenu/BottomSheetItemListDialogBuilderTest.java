/*
 * Builds a two-row bottom sheet menu on a Robolectric activity, taps the second row, and checks
 * that only its listener ran and that the menu dismissed itself.
 */
package com.elrefen.ui.core.component.feedback.bottomsheetmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elrefen.messenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetItemListDialogBuilderTest {

    @Test
    public void tappedRowRunsItsListenerAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> tapped = new ArrayList<>();
        BottomSheetMenu menu = new BottomSheetItemListDialogBuilder(activity)
                .addItem(R.drawable.tooltip_close, R.string.app_name, () -> tapped.add("first"))
                .addItem(R.drawable.tooltip_close, R.string.app_name, () -> tapped.add("second"))
                .build();
        menu.show();

        // Rows are looked up inside the design library's bottom sheet container, whose first child
        // is expected to be a LinearLayout holding one view per addItem call, in the order they
        // were added.
        ViewGroup sheet = menu.findViewById(android.support.design.R.id.design_bottom_sheet);
        LinearLayout rows = (LinearLayout) sheet.getChildAt(0);
        assertEquals(2, rows.getChildCount());
        // Clicking index 1 must run only the second item's lambda.
        rows.getChildAt(1).performClick();

        assertEquals(1, tapped.size());
        assertEquals("second", tapped.get(0));
        assertFalse(menu.isShowing());
    }
}
