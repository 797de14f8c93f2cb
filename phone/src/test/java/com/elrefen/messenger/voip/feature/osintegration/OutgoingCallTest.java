/*
 * Tests how the app handles outgoing phone calls. For ACTION_NEW_OUTGOING_CALL ordered broadcasts,
 * the result data left for the final receiver decides the outcome: the returned number lets the
 * phone dial natively, and null means the app took the call. The tests check which activity, if
 * any, is started instead. The stored choice written by CallPreferenceWriter steers this: 1 opens
 * the chooser with the OS alert, 0 opens one without it, and 2 goes native. Emergency numbers and
 * numbers carrying the app's own "#***20***" suffix also go native. The settings screen and the
 * chooser are tested too.
 */
package com.elrefen.messenger.voip.feature.osintegration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.RadioButton;

import com.elrefen.messenger.R;
import com.elrefen.messenger.voip.feature.osintegration.ui.view.OutgoingCallChooserActivity;
import com.elrefen.messenger.voip.feature.osintegration.ui.view.OutgoingCallChooserSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CallPreferenceWriter;
import unnamed.CurrentUserProvider;
import unnamed.DefaultHandlerStore;
import unnamed.OsIntegrationSettings;

@RunWith(RobolectricTestRunner.class)
public class OutgoingCallTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set to "unset" before each dial, so a broadcast that never reaches the final receiver does
     * not look like a null result.
     */
    private String result;

    @Before
    public void setUp() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(OsIntegrationSettings.USE_VOIP, true).commit();
        app.getSharedPreferences(CurrentUserProvider.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(CurrentUserProvider.USER_ID, "42").commit();
    }

    /**
     * Sends the number as the initial result data with RESULT_OK. After every receiver has run,
     * the final receiver reads the data, and idling the main looper delivers the broadcast. The
     * returned value is the number native dialing would use, or null when the app took the call
     * over.
     */
    private String dial(String number) {
        result = "unset";
        Intent intent = new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number);
        app.sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                result = getResultData();
            }
        }, null, Activity.RESULT_OK, number, null);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void emergencyAndOwnCallsGoNative() {
        new CallPreferenceWriter(app).write(1);
        // 112 passes through unchanged. A number carrying the "#***20***" suffix comes back with
        // the suffix removed and opens nothing.
        assertEquals("112", dial("112"));
        assertEquals("+34600111222", dial("+34600111222#***20***"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void storedChoiceSendsToTheAppOrTheChooser() {
        new CallPreferenceWriter(app).write(1);
        // Choice 1 returns null and opens the chooser, passing the number with the alert flag set.
        assertNull(dial("+34600111222"));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals("com.elrefen.messenger.voip.feature.osintegration.ui.view.OutgoingCallChooserActivity",
                call.getComponent().getClassName());
        assertEquals("+34600111222", call.getStringExtra("OUTGOING_CALL_NUMBER"));
        assertTrue(call.getBooleanExtra("OUTGOING_OS_ALERT_DISPLAY", false));

        new CallPreferenceWriter(app).write(0);
        // Choice 0 also takes the call but sets the alert flag to false.
        assertNull(dial("+34600111222"));
        assertFalse(shadowOf(app).getNextStartedActivity().getBooleanExtra("OUTGOING_OS_ALERT_DISPLAY", true));

        new CallPreferenceWriter(app).write(2);
        // Choice 2 returns the number unchanged and opens nothing.
        assertEquals("+34600111222", dial("+34600111222"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void integrationOffGoesNative() {
        // With integration off the call goes native; no choice is written in this test.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(OsIntegrationSettings.USE_VOIP, false).commit();
        assertEquals("+34600111222", dial("+34600111222"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void settingsStoreAndShowTheChosenRadio() {
        Intent intent = new Intent().setClassName(app, OutgoingCallChooserSettingsActivity.class.getName());
        OutgoingCallChooserSettingsActivity screen =
                Robolectric.buildActivity(OutgoingCallChooserSettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no stored handler, "ask always" is the checked radio button.
        assertTrue(((RadioButton) screen.findViewById(R.id.radiobutton_ask_always)).isChecked());

        // Tapping the "always mobile network" row stores 2, the value that sends a dialled number
        // natively.
        screen.findViewById(R.id.tv_always_mobile_network).performClick();
        assertEquals(2, new DefaultHandlerStore(app).getDefaultHandler());

        // A fresh screen reads the stored value back and checks the matching radio button.
        screen = Robolectric.buildActivity(OutgoingCallChooserSettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) screen.findViewById(R.id.radiobutton_always_mobile_network)).isChecked());
        assertFalse(((RadioButton) screen.findViewById(R.id.radiobutton_ask_always)).isChecked());
        assertEquals("Outgoing calls", screen.getSupportActionBar().getTitle());
    }

    @Test
    public void chooserPlacesTheAppsCallOrAsksThenPlacesTheChosenCallAndCloses() {
        // With the alert flag set, the chooser shows no dialog: it starts the app's call at once,
        // with the JID made from the number without "+", and finishes.
        Intent intent = new Intent().setClassName(app, OutgoingCallChooserActivity.class.getName())
                .putExtra("OUTGOING_CALL_NUMBER", "+34600111222").putExtra("OUTGOING_OS_ALERT_DISPLAY", true);
        OutgoingCallChooserActivity chooser = Robolectric.buildActivity(OutgoingCallChooserActivity.class, intent).setup().get();
        assertEquals("34600111222@msisdn.messenger.example", shadowOf(app).getNextStartedService()
                .getStringExtra("com.elrefen.android.client.voip.VoipIntentExtra.REMOTE_JID"));
        assertTrue(chooser.isFinishing());

        // With the alert flag off and SIM slot 1 under the extra name "slot", choosing the mobile
        // network places ACTION_CALL with the "#***20***" suffix added, which the outgoing-call
        // receiver passes through after removing it. Slot 1 is copied into the "slot" extra.
        intent.putExtra("OUTGOING_OS_ALERT_DISPLAY", false).putExtra("OUTGOING_CALL_SIM_SLOT", 1)
                .putExtra("OUTGOING_CALL_SIM_SLOT_INTENT_EXTRA_NAME", "slot");
        chooser = chooseInTheDialog(intent, 1);
        Intent call = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("+34600111222#***20***", call.getData().getSchemeSpecificPart());
        assertEquals(1, call.getIntExtra("slot", -1));
        assertTrue(chooser.isFinishing());

        // Choosing the app (0) from the same dialog starts the VoIP service call instead.
        chooser = chooseInTheDialog(intent, 0);
        assertEquals("34600111222@msisdn.messenger.example", shadowOf(app).getNextStartedService()
                .getStringExtra("com.elrefen.android.client.voip.VoipIntentExtra.REMOTE_JID"));
        assertTrue("the app's call closes the chooser too", chooser.isFinishing());
    }

    /** The chooser asks app (0) or mobile network (1); the choice, then the reminder's OK. */
    private OutgoingCallChooserActivity chooseInTheDialog(Intent intent, int choice) {
        // After each click the main looper is idled, so the next dialog is shown before
        // ShadowDialog.getLatestDialog() reads it.
        OutgoingCallChooserActivity chooser = Robolectric.buildActivity(OutgoingCallChooserActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick takes the item's view, built here from the adapter, its position and
        // its id.
        choices.performItemClick(choices.getAdapter().getView(choice, null, choices), choice, choice);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return chooser;
    }
}
