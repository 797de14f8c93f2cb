/*
 * Robolectric tests run the settings screen against a local stub backend. Each test's backend is
 * started before it and stopped after it. A test uploads the settings JSON with an HTTP PUT,
 * points the app's endpoint preference at the stub, launches SettingsActivity and waits for the
 * blocked-contacts entry to turn enabled. It then clicks preferences and checks which entries
 * exist, the intents and dialogs they produce, the fragment back stack and the values written to
 * shared preferences. The activity and fragment fields are set only by open, so every test calls
 * it before anything else.
 */
package com.elrefen.messenger.settings.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.preference.Preference;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elrefen.messenger.callsaving.network.CallSavingAPIClient;
import com.elrefen.messenger.callsaving.view.CallSavingSettingsDetailsFragment;
import com.elrefen.messenger.ui.activity.MainActivity;
import com.elrefen.messenger.util.DebugDialog;
import com.elrefen.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.OsIntegrationSettings;
import unnamed.TurnSettingsRepository;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * A fresh stub per test, so data PUT by one test never reaches another.
     */
    private BackendServer backend;
    /**
     * Set by open; null until then.
     */
    private SettingsActivity activity;
    private SettingsFragment fragment;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Sends the JSON body with PUT to the stub and requires a 204 reply, so a rejected upload
     * fails the test at setup rather than as a confusing later assertion.
     */
    private void put(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.getAddress() + path).openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // The stream is closed before getResponseCode, which is what completes the request and
        // reads the reply.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(204, connection.getResponseCode());
    }

    /** Opens the settings screen as the app does, once the server holds its settings data. */
    private void open(String settings, boolean canImpersonate) throws Exception {
        // The settings argument is a comma-separated list of JSON members without braces; for
        // example "\"update\": {...}" with false becomes {"settings": {"update": {...}},
        // "canImpersonate": false}.
        put("/settings", "{\"settings\": {" + settings + "}, \"canImpersonate\": " + canImpersonate + "}");
        // commit writes synchronously, so the endpoint and call-bridging flags are in place before
        // the activity reads them during setup.
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString("prefs.api_client_endpoint", backend.getAddress())
                .putBoolean(OsIntegrationSettings.BRIDGING_CALLS, true)
                .putBoolean(OsIntegrationSettings.BRIDGING_INCOMING_CALLS, true)
                .putBoolean(OsIntegrationSettings.SHOW_INCOMING_CALLS_SETTING, true)
                .commit();
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The settings fragment is hosted directly in the activity's content view.
        fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Returns only once the blocked-contacts entry is enabled, so tests act after the screen
        // has reacted to the server data.
        await(() -> fragment.findPreference("prefs.blocked_contacts").isEnabled());
    }

    /**
     * Polls at most 250 times; each round sleeps 20 ms of real time so background threads can
     * progress, then advances the main looper by 50 ms so posted UI work runs, up to about 5 s
     * real and 12.5 s looper time in all.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round, so an already-true condition returns without
        // sleeping; the final assert re-evaluates it and fails the test on timeout.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void showsTheEntriesTheSettingsDataLeavesOnAndHidesTheOthers() throws Exception {
        // help, account and incomingCalls are hidden, notifications and callSaving are shown, and
        // update has state 1.
        open("\"help\": {\"url\": \"http://help\", \"hidden\": true},"
                + "\"account\": {\"url\": \"http://account\", \"hidden\": true},"
                + "\"notifications\": {\"url\": \"http://notifications\", \"hidden\": false},"
                + "\"incomingCalls\": {\"url\": \"http://incoming\", \"hidden\": true},"
                + "\"callSaving\": {\"url\": \"http://callsaving\", \"hidden\": false},"
                + "\"update\": {\"url\": \"market://details?id=com.elrefen.messenger\", \"state\": 1}", false);

        // The test expects each hidden entry to be removed from the screen rather than disabled,
        // so findPreference returns null; impersonate is absent because canImpersonate is false.
        assertNull(fragment.findPreference("prefs.support_feedback"));
        assertNull(fragment.findPreference("prefs.personal_data"));
        assertNull(fragment.findPreference("impersonate"));
        assertNull(fragment.findPreference("prefs.voz_digital_incoming_calls"));
        assertTrue(fragment.findPreference("prefs.notifications_type").isEnabled());
        assertNotNull(fragment.findPreference("prefs.call_saving"));
        Preference update = fragment.findPreference("prefs.version_update");
        assertTrue(update.isEnabled());
        assertEquals("A new version is available", update.getSummary().toString());

        // Clicking an entry starts an activity whose data is the entry's URL from the settings
        // data and whose title extra is the entry's label.
        fragment.findPreference("prefs.notifications_type").performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://notifications", page.getDataString());
        assertEquals("Notifications", page.getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void anEntryTheSettingsDataLacksOpensNoPage() throws Exception {
        // Only update is present, so incomingCalls has no entry in the data.
        open("\"update\": {\"url\": \"\", \"state\": 0}", false);
        fragment.findPreference("prefs.voz_digital_incoming_calls").performClick();
        // Runs anything the click posted before checking that no activity was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void logoutConfirmsAndRestartsOnTheMainScreen() throws Exception {
        open("\"update\": {\"url\": \"\", \"state\": 0}", false);
        put("/session", "{}");
        RecyclerView list = fragment.getListView();
        // The logout button is the last list item; scrolling there first makes the RecyclerView
        // lay it out, since findViewByPosition returns null for positions that are not laid out.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        Button logout = (Button) list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        logout.performClick();

        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Nothing may start before the confirmation is accepted.
        assertNull(shadowOf(activity).getNextStartedActivity());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The settings activity finishes after logout; only then is the restart intent read.
        await(activity::isFinishing);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("extra_restart", false));
        // Launches the main screen from the captured intent to check it comes up titled with a top
        // bar.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals("Messenger", home.getSupportActionBar().getTitle().toString());
        View bar = ((android.view.ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        // The first content child must start at the top and be shorter than a quarter of the
        // window; for an 800-pixel root the bar must be under 200 pixels.
        assertTrue(bar.getTop() == 0 && bar.getHeight() > 0 && bar.getHeight() < bar.getRootView().getHeight() / 4);
    }

    @Test
    public void tenTapsOnTheVersionOpenTheDebugDialog() throws Exception {
        open("\"update\": {\"url\": \"\", \"state\": 0}", false);
        Preference version = fragment.findPreference("prefs.version_info");
        // Nine taps must not open the debug dialog; the tenth must.
        for (int i = 0; i < 9; i++) {
            version.performClick();
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof DebugDialog);

        version.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DebugDialog);
        assertTrue(dialog.isShowing());
        // Instantiates page 2 of the debug pager into a throwaway container so its output text can
        // be read without swiping.
        View push = (View) ((ViewPager) dialog.findViewById(com.elrefen.messenger.R.id.vp_debug_main)).getAdapter()
                .instantiateItem(new FrameLayout(activity), 2);
        assertTrue(((TextView) push.findViewById(com.elrefen.messenger.R.id.tv_output)).getText().toString()
                .matches("Play Services: \\w+\nisPushRegistered: (true|false)"));
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callSavingOpensItsScreenOnceRefreshedWhichBackTellsFirst() throws Exception {
        // callSaving starts with an empty URL; the next PUT changes it on the stub only, so the
        // stored URL can only come from a refresh made by the click.
        open("\"update\": {\"url\": \"\", \"state\": 0}, \"callSaving\": {\"url\": \"\", \"hidden\": false}", false);
        put("/settings/callSaving", "{\"url\": \"http://callsaving\", \"hidden\": false}");
        fragment.findPreference("prefs.call_saving").performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentById(android.R.id.content)
                instanceof CallSavingSettingsDetailsFragment);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getString("prefs.settings.callSaving", "")
                .contains("http://callsaving"));
        TextView description = activity.findViewById(com.elrefen.messenger.R.id.save_all_calls_description);
        await(() -> "Your calls are not saved.".equals(description.getText().toString()));

        // Starting and stopping a stub yields an address nothing listens on; pointing the endpoint
        // there makes the request from the switch fail and show a snackbar.
        BackendServer gone = BackendServer.start();
        gone.stop();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("prefs.api_client_endpoint", gone.getAddress()).commit();
        ((CompoundButton) activity.findViewById(com.elrefen.messenger.R.id.save_all_calls_switch)).setChecked(true);
        await(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
        // The endpoint is restored before back is pressed, so the expected saveAllCalls value can
        // reach the working stub.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("prefs.api_client_endpoint", backend.getAddress()).commit();
        activity.onBackPressed();
        await(() -> new CallSavingAPIClient(activity).isSaveAllCalls());
        assertSame(fragment, activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertEquals("Settings", activity.getTitle().toString());
    }

    @Test
    public void upLeavesCallSavingAsBackDoesThenTheSettings() throws Exception {
        open("\"update\": {\"url\": \"\", \"state\": 0}, \"callSaving\": {\"url\": \"\", \"hidden\": false}", false);
        fragment.findPreference("prefs.call_saving").performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentById(android.R.id.content)
                instanceof CallSavingSettingsDetailsFragment);
        // The first up press pops the call-saving screen back to the settings fragment; the second
        // finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertSame(fragment, activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertEquals("Settings", activity.getTitle().toString());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void twoQuickTapsOnCallSavingOpenOneScreen() throws Exception {
        open("\"update\": {\"url\": \"\", \"state\": 0}, \"callSaving\": {\"url\": \"\", \"hidden\": false}", false);
        // Two clicks with no idle between them must still give a single back-stack entry.
        fragment.findPreference("prefs.call_saving").performClick();
        fragment.findPreference("prefs.call_saving").performClick();
        // Waits, without a time limit, until no thread named settings-refresh is alive, so both
        // refreshes have ended before counting screens.
        while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("settings-refresh"))) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        TextView description = activity.findViewById(com.elrefen.messenger.R.id.save_all_calls_description);
        await(() -> "Your calls are not saved.".equals(description.getText().toString()));
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        activity.onBackPressed();
        assertSame(fragment, activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertEquals("Settings", activity.getTitle().toString());
    }

    @Test
    public void turnDialogStartsEmptyWithoutADefaultServerAndSavesTheOneEntered() throws Exception {
        open("\"update\": {\"url\": \"\", \"state\": 0}", false);
        fragment.findPreference("voip_turn_server").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText ip = dialog.findViewById(com.elrefen.messenger.R.id.et_turn_server_ip);
        assertEquals("", ip.getText().toString());
        ip.setText("10.0.0.1");
        ((EditText) dialog.findViewById(com.elrefen.messenger.R.id.et_turn_server_udp_port)).setText("3478");
        ((EditText) dialog.findViewById(com.elrefen.messenger.R.id.et_turn_server_tcp_port)).setText("443");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10.0.0.1:3478", new TurnSettingsRepository(PreferenceManager.getDefaultSharedPreferences(activity))
                .getTurnSettings().getTurnServer().get().getUdpAddress());
    }
}
