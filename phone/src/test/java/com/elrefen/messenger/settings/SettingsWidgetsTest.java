/*
 * Checks three settings widgets in a plain activity. DatePreference must keep the stored date,
 * summary and change reports. ThreeStateToggleButton must switch between a plain click and opening
 * its menu drop-down. IndeterminateProgressButton must ignore clicks while it shows progress.
 */
package com.elrefen.messenger.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.elrefen.messenger.settings.ui.DatePreference;
import com.elrefen.messenger.ui.component.menu.MenuDropDown;
import com.elrefen.messenger.ui.component.view.IndeterminateProgressButton;
import com.elrefen.messenger.ui.component.widget.ThreeStateToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsWidgetsTest {

    /**
     * Each test gets a freshly created and resumed activity to host its views.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void datePreferenceKeepsThePickedDate() {
        DatePreference preference = new DatePreference(activity);
        List<Object> changes = new ArrayList<>();
        preference.setOnPreferenceChangeListener((p, value) -> changes.add(value));
        // GregorianCalendar counts months from 0, so month 2 is the third month, which the summary
        // prints as 03.
        Date picked = new GregorianCalendar(1990, 2, 15).getTime();
        preference.setDate(picked);
        // Zeroing the caller's Date must not move the preference's date, so setDate must not keep
        // the caller's instance.
        picked.setTime(0);
        assertEquals(new GregorianCalendar(1990, 2, 15).getTime(), preference.getDate());
        assertEquals("15/03/1990", preference.getSummary().toString());

        // A null date shows dashes in the summary and falls back to defaultDate. picked was zeroed
        // before the listener's values are compared with it, so the listener must have received
        // the caller's own Date object.
        preference.setDate(null);
        assertEquals("--/--/----", preference.getSummary().toString());
        assertEquals(DatePreference.defaultDate(), preference.getDate());
        assertEquals(Arrays.asList(picked, null), changes);
    }

    @Test
    public void toggleInSpinnerModeOpensItsDropDownAndPassesThePickedItem() {
        ThreeStateToggleButton button = new ThreeStateToggleButton(activity);
        activity.setContentView(button);
        Menu menu = new PopupMenu(activity, button).getMenu();
        menu.add("Speaker");
        MenuItem bluetooth = menu.add("Bluetooth");
        List<MenuItem> picked = new ArrayList<>();
        button.setOnItemSelectedListener(picked::add);
        List<View> clicks = new ArrayList<>();
        button.setOnClickListener(clicks::add);
        // The drop-down lists Speaker and then Bluetooth, so Bluetooth is row 1 of its list.
        MenuDropDown dropDown = new MenuDropDown(activity, Arrays.asList(menu.getItem(0), bluetooth), button, 1);
        button.setMenuDropDown(dropDown);

        // Outside spinner mode, a click reaches the click listener and leaves the drop-down
        // closed. In spinner mode the click opens the drop-down instead, and the listener count
        // stays at 1.
        button.performClick();
        assertEquals(1, clicks.size());
        assertFalse(dropDown.isShowing());

        button.setSpinner(true);
        button.performClick();
        assertEquals(1, clicks.size());
        assertTrue(dropDown.isShowing());
        // The drop-down's content holds the list as its first child. Row 1 is built from the
        // adapter and clicked directly, which must report the Bluetooth item and close the
        // drop-down.
        ListView list = (ListView) ((android.view.ViewGroup) dropDown.getContentView()).getChildAt(0);
        TextView row = (TextView) list.getAdapter().getView(1, null, list);
        assertEquals("Bluetooth", row.getText().toString());
        row.performClick();
        assertEquals(Arrays.asList(bluetooth), picked);
        assertFalse(dropDown.isShowing());
    }

    @Test
    public void progressButtonDropsClicksWhileItShowsProgress() {
        IndeterminateProgressButton button = new IndeterminateProgressButton(activity);
        List<View> clicks = new ArrayList<>();
        button.setOnClickListener(clicks::add);
        // While progress is shown, performClick reaches no listener. After progress stops, exactly
        // one click is delivered.
        button.setShowProgress(true);
        button.performClick();
        assertTrue(clicks.isEmpty());
        button.setShowProgress(false);
        button.performClick();
        assertEquals(Arrays.asList((View) button), clicks);
    }
}
