/*
 * Runs the cloud contact picker end to end: openPicker() stores two contacts in the real
 * CloudContactsDatabase, launches the picker from a host activity for a result and builds it from
 * the captured intent. The helpers lay out the RecyclerView so view holders exist, read a row's
 * text and type a query into the toolbar SearchView. Contacts a test saves before openPicker() are
 * listed together with the two it stores, which the sorting test relies on.
 */
package com.elrefen.messenger.cloudcontactpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.cloudcontactpicker.view.CloudContactPickerActivity;
import com.elrefen.messenger.cloudcontactpicker.view.CloudContactPickerModel;
import com.elrefen.messenger.cloudcontacts.storage.CloudContactsDatabase;
import com.elrefen.messenger.cloudcontacts.storage.domain.CloudContactDO;
import com.elrefen.messenger.cloudcontacts.storage.domain.PhoneDO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.CloudContactAdapter;
import unnamed.ContactName;

/** The contact picker started for a result: it lists the stored contacts, searches them and returns the chosen ids. */
@RunWith(RobolectricTestRunner.class)
public class CloudContactPickerActivityTest {

    /** Stores Bruno and Ana, starts the picker from a host for its result, and opens it. */
    static CloudContactPickerActivity openPicker() throws Exception {
        // Builds a model with no options set.
        return openPicker(CloudContactPickerModel.builder().build());
    }

    /**
     * Same as openPicker() but with the given model, which reaches the picker only through the
     * intent that start() builds.
     */
    static CloudContactPickerActivity openPicker(CloudContactPickerModel model) throws Exception {
        CloudContactsDatabase database = new CloudContactsDatabase(RuntimeEnvironment.getApplication());
        // Bruno is saved before Ana, so the alphabetical order the tests expect cannot come from
        // insertion order.
        database.save(contact("102", "Bruno", "Díaz"));
        database.save(contact("101", "Ana", "López"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CloudContactPickerActivity.start(host, model);
        // Robolectric does not launch the picker; the request is captured from the host's shadow
        // and its intent is used to build the activity.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // Pins the request code that start() uses.
        assertEquals(9, started.requestCode);
        CloudContactPickerActivity picker = Robolectric.buildActivity(CloudContactPickerActivity.class, started.intent)
                .setup().get();
        // Lets work the picker posted to the main looper, such as loading contacts, finish before
        // tests inspect it.
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /**
     * Builds a contact with a name and surname, the first ContactName part left null and an empty
     * phone list.
     */
    static CloudContactDO contact(String id, String name, String surname) {
        CloudContactDO contact = new CloudContactDO();
        contact.setId(id);
        contact.setPreferredContactName(new ContactName(null, name, surname, true));
        contact.setPhones(new ArrayList<PhoneDO>());
        return contact;
    }

    /**
     * Measures and lays the list out at an exact 480x800; until that happens
     * findViewHolderForAdapterPosition returns null. It has to be called again after every data
     * change.
     */
    private static RecyclerView list(Activity picker) {
        RecyclerView list = picker.findViewById(android.R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Expects each row's item view to be a TextView itself and returns the text it shows.
     */
    private static String row(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    /**
     * Passing false sets the text without submitting it; idling the looper lets the filtered list
     * settle before the method returns.
     */
    private static void search(Activity picker, String query) {
        Toolbar toolbar = picker.findViewById(R.id.action_bar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheStoredContactsFiltersThemAndReturnsTheChosenIds() throws Exception {
        CloudContactPickerActivity picker = openPicker();
        RecyclerView list = list(picker);
        assertEquals(2, list.getAdapter().getItemCount());
        // Ana comes first although she was saved second, so rows are sorted by name.
        assertEquals("Ana López", row(list, 0));
        assertEquals("Bruno Díaz", row(list, 1));

        // "lop" has no accent yet matches only López, so matching ignores case and accents.
        search(picker, "lop");
        // Lays the list out again so the filtered rows get view holders.
        list = list(picker);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The title turns into a count of the selected contacts.
        assertEquals("1 selected", picker.getSupportActionBar().getTitle().toString());

        assertTrue(shadowOf(picker).clickMenuItem(R.id.action_done_selection));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result carries the chosen contact ids under the "selection" extra; here that is
        // Ana's "101".
        assertEquals(Collections.singletonList("101"),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("selection"));
    }

    @Test
    public void rowsAreSortedAndLetteredByTheShownNameAndSearchFindsTheNickname() throws Exception {
        CloudContactsDatabase database = new CloudContactsDatabase(RuntimeEnvironment.getApplication());
        CloudContactDO nicknameOnly = contact("103", null, null);
        // A contact with only the first ContactName part set, which the picker shows as "Zeta".
        nicknameOnly.setPreferredContactName(new ContactName("Zeta", null, null, true));
        database.save(nicknameOnly);
        // The accented Álvaro is expected under A, before Ana.
        database.save(contact("104", "Álvaro", null));
        CloudContactPickerActivity picker = openPicker();
        CloudContactAdapter adapter = (CloudContactAdapter) list(picker).getAdapter();
        List<String> sections = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Only the first row of each letter section is recorded, with its bubble letter.
            if (adapter.isSectionStart(position)) {
                sections.add(adapter.getBubbleText(position) + " " + adapter.getName(position));
            }
        }
        // Accents are dropped for the letter, and a contact with only the first name part is filed
        // by that text, under Z.
        assertEquals(Arrays.asList("A Álvaro", "B Bruno Díaz", "Z Zeta"), sections);

        search(picker, "zet");
        assertEquals(1, list(picker).getAdapter().getItemCount());
        assertEquals("Zeta", row(list(picker), 0));
    }

    @Test
    public void selectionPastTheLimitIsUndone() throws Exception {
        // Allows at most one selected contact.
        CloudContactPickerActivity picker = openPicker(CloudContactPickerModel.builder().setSelectionLimit(1).build());
        list(picker).findViewHolderForAdapterPosition(0).itemView.performClick();
        list(picker).findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((android.widget.CheckedTextView) list(picker).findViewHolderForAdapterPosition(0).itemView).isChecked());
        // The second click goes past the limit, so that row is left unchecked and the count stays
        // at one.
        assertFalse(((android.widget.CheckedTextView) list(picker).findViewHolderForAdapterPosition(1).itemView).isChecked());
        assertEquals("1 selected", picker.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void theSearchActionIsAnIcon() throws Exception {
        ActionMenuItemView search = openPicker().findViewById(R.id.action_search);
        // The action shows the AppCompat search drawable and an empty label, so only the icon
        // appears.
        assertEquals(R.drawable.abc_ic_search_api_material, shadowOf(search.getItemData().getIcon()).getCreatedFromResId());
        assertEquals("", search.getText().toString());
    }

    @Test
    public void searchWithNoMatchShowsTheEmptyCase() throws Exception {
        CloudContactPickerActivity picker = openPicker();
        search(picker, "zzz");
        // A search with no matches shows the empty-case container and removes the list from the
        // layout.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.empty_case_container).getVisibility());
        assertEquals(View.GONE, picker.findViewById(android.R.id.list).getVisibility());
        TextView message = (TextView) ((android.view.ViewGroup) picker.findViewById(R.id.empty_case_container)).getChildAt(0);
        assertEquals(picker.getString(R.string.empty_case_search), message.getText().toString());
    }
}
