/*
 * Exercises the telco profile screen against a cloud contact saved before each test. The screen is
 * opened by an explicit intent carrying one of three extras. Tests then read its visible texts,
 * drive its menu items and dialogs, and check the database afterwards. A contact id and a user id
 * resolve to the same stored contact, a bare number gets its own screen with an invite line, and
 * an unknown id leads to a not-found message.
 */
package com.elrefen.messenger.telcoprofile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.cloudcontacts.storage.CloudContactsDatabase;
import com.elrefen.messenger.cloudcontacts.storage.domain.CloudContactDO;
import com.elrefen.messenger.cloudcontacts.storage.domain.PhoneDO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ContactName;

/** The telco profile of a stored contact, a user or a bare number: what it shows, delete, a phone's options. */
@RunWith(RobolectricTestRunner.class)
public class TelcoProfileActivityTest {

    /**
     * Shared by the setup method and by the assertions that read the stored contact back after a
     * test.
     */
    private final CloudContactsDatabase database = new CloudContactsDatabase(RuntimeEnvironment.getApplication());

    @Before
    public void storeContact() throws Exception {
        // Stores contact 101, linked to user u1, with two phones whose raw value and value are the
        // same string.
        CloudContactDO contact = new CloudContactDO();
        contact.setId("101");
        contact.setUserId("u1");
        contact.setPreferredContactName(new ContactName(null, "Ana", "López", true));
        List<PhoneDO> phones = new ArrayList<>();
        for (String number : Arrays.asList("600111222", "600333444")) {
            PhoneDO phone = new PhoneDO();
            phone.setRawValue(number);
            phone.setValue(number);
            phones.add(phone);
        }
        contact.setPhones(phones);
        database.save(contact);
    }

    /**
     * Builds an explicit intent by class name with one string extra, and takes the activity
     * through setup() to the resumed state.
     */
    private static TelcoProfileActivity open(String extra, String value) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), TelcoProfileActivity.class.getName())
                .putExtra(extra, value);
        return Robolectric.buildActivity(TelcoProfileActivity.class, intent).setup().get();
    }

    /**
     * Walks the view tree depth-first and collects the text of every TextView that isShown,
     * meaning it and all its ancestors are visible and attached, so hidden views are left out.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void eachExtraShowsTheProfilesNameAndPhonesAndAMissingOneAnError() {
        // Both lookups must reach contact 101 and show its two numbers with no invite line.
        for (String extra : Arrays.asList("extra_cloud_contact_id", "extra_user_id")) {
            List<String> shown = texts(open(extra, extra.equals("extra_user_id") ? "u1" : "101").findViewById(R.id.profile_content));
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("600111222", "600333444")));
            assertFalse(shown.toString(), shown.contains("Invite Ana López to Messenger"));
        }
        TelcoProfileActivity contact = open("extra_cloud_contact_id", "101");
        assertEquals("Ana López", ((TextView) contact.findViewById(R.id.profile_title)).getText().toString());

        TelcoProfileActivity number = open("extra_unknown_msisdn", "+34600999888");
        assertEquals("+34600999888", ((TextView) number.findViewById(R.id.profile_title)).getText().toString());
        assertEquals("Invite +34600999888 to Messenger", ((TextView) number.findViewById(R.id.invite)).getText().toString());
        // The container must hold exactly three children, one more than two.
        assertEquals(1, ((ViewGroup) number.findViewById(R.id.container)).getChildCount() - 2);

        TelcoProfileActivity missing = open("extra_cloud_contact_id", "999");
        // The not-found text appears only after the main looper is idled, and it is searched for
        // in the whole window, not just in profile_content.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(missing.getWindow().getDecorView()).contains("This profile could not be found"));
    }

    @Test
    public void deletingAfterTheConfirmationRemovesTheContactAndReturns666() throws Exception {
        TelcoProfileActivity activity = open("extra_cloud_contact_id", "101");
        // clickMenuItem returns true only when the item was found and handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_delete));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the confirmation sets result code 666, finishes the screen and removes the
        // contact from the database.
        assertEquals(666, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertNull(database.contacts().queryForId("101"));
    }

    @Test
    public void editingAContactThePhoneDoesNotHoldOffersTheContactsSync() {
        TelcoProfileActivity activity = open("extra_cloud_contact_id", "101");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_edit));
        // A stored contact that the phone's own contacts do not hold cannot be edited here;
        // accepting the dialog opens the system sync settings.
        assertEquals("Sync your contacts to edit this one.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_SYNC_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void longPressOffersPreferredAndCopyAndCopiesTheNumber() throws Exception {
        TelcoProfileActivity activity = open("extra_cloud_contact_id", "101");
        // Child 0 of the container is the row of the first stored phone, 600111222.
        View firstRow = ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
        assertTrue(firstRow.findViewById(R.id.option_header).performLongClick());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A number that is not preferred offers both items in this order, so item 1 copies it.
        assertEquals(Arrays.asList("Set as preferred number", "Copy number"), labels(dialog));
        shadowOf(dialog).clickOnItem(1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("600111222", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        firstRow.findViewById(R.id.option_header).performLongClick();
        // Item 0 marks the number as preferred; after idling, the row's flag is visible and the
        // database shows only that phone as preferred.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, firstRow.findViewById(R.id.option_is_preferred).getVisibility());
        for (PhoneDO phone : database.contacts().queryForId("101").getPhones()) {
            // The raw value serves as the failure message, and the expected flag is true only for
            // 600111222.
            assertEquals(phone.getRawValue(), phone.getRawValue().equals("600111222"), phone.isPreferred());
        }
        firstRow.findViewById(R.id.option_header).performLongClick();
        // Once a number is preferred, only the copy item is left.
        assertEquals(Arrays.asList("Copy number"), labels(ShadowAlertDialog.getLatestAlertDialog()));
    }

    private static List<String> labels(AlertDialog dialog) {
        List<String> labels = new ArrayList<>();
        for (CharSequence item : shadowOf(dialog).getItems()) {
            labels.add(item.toString());
        }
        return labels;
    }
}
