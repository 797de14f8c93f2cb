/*
 * Tests the call-saving settings fragment against a local BackendServer. show() points the app's
 * API endpoint preference at the server and attaches a fresh fragment to a new activity, and
 * await() polls a condition while advancing the main looper so that background requests and their
 * UI callbacks can finish. One test flips the switch and checks that a second fragment loads the
 * stored value; the other stops the backend so the change fails and shows an error, then restarts
 * it and uses back to send the change again.
 */
package com.elrefen.messenger.callsaving.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrefen.messenger.callsaving.network.CallSavingAPIClient;
import com.elrefen.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CallSavingSettingsDetailsFragmentTest {

    /**
     * Error text the screen shows when a request to the backend fails.
     */
    private static final String ERROR = "Something went wrong. Check your connection.";
    private BackendServer backend;
    private AppCompatActivity host;

    @After
    public void stopBackend() {
        // Runs after every test, so each test must call show() first; otherwise backend is still
        // null here.
        backend.stop();
    }

    private CallSavingSettingsDetailsFragment show() throws Exception {
        // Only the first call starts a server, so a second fragment in the same test reads what
        // the first one saved.
        if (backend == null) {
            backend = BackendServer.start();
        }
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commit() writes synchronously, so the fragment already sees the new endpoint when it is
        // attached.
        PreferenceManager.getDefaultSharedPreferences(host).edit()
                .putString("prefs.api_client_endpoint", backend.getAddress()).commit();
        CallSavingSettingsDetailsFragment fragment = new CallSavingSettingsDetailsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Polls up to 250 times, sleeping 20 ms of real time for network threads and advancing the
     * looper by 50 ms for posted callbacks; after about 5 s of real time the final assert fails.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String description(CallSavingSettingsDetailsFragment fragment) {
        return fragment.saveAllCallsDescriptionView.getText().toString();
    }

    /**
     * Depth-first walk of the view tree; true as soon as any TextView with exactly this text is
     * shown, while hidden matches are skipped.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void switchSavesTheSettingWhichTheScreenShowsNextTime() throws Exception {
        CallSavingSettingsDetailsFragment fragment = show();
        assertNotNull(fragment.presenter);
        assertEquals("Call saving", host.getTitle().toString());
        // The initial state comes from the backend, so the test waits for it to load.
        await(() -> description(fragment).equals("Your calls are not saved."));
        assertFalse(fragment.saveAllCallsSwitchView.isChecked());

        fragment.saveAllCallsSwitchView.setChecked(true);
        // The description changes as soon as the switch does, before the request has finished.
        assertEquals("All your calls are saved.", description(fragment));
        // Asks the backend directly until it reports the setting as saved.
        await(() -> new CallSavingAPIClient(host).isSaveAllCalls());

        // A new fragment has to fetch the setting again, which proves it was really stored.
        CallSavingSettingsDetailsFragment again = show();
        await(() -> again.saveAllCallsSwitchView.isChecked());
        assertEquals("All your calls are saved.", description(again));
        assertFalse(shows(host.getWindow().getDecorView(), ERROR));
    }

    @Test
    public void refusedChangeShowsTheErrorAndBackSendsItAgain() throws Exception {
        CallSavingSettingsDetailsFragment fragment = show();
        await(() -> description(fragment).equals("Your calls are not saved."));
        // With the server stopped, the change made next cannot reach it.
        backend.stop();
        fragment.saveAllCallsSwitchView.setChecked(true);
        await(() -> shows(host.getWindow().getDecorView(), ERROR));

        // The new server has a new address, so the endpoint preference is written again.
        backend = BackendServer.start();
        PreferenceManager.getDefaultSharedPreferences(host).edit()
                .putString("prefs.api_client_endpoint", backend.getAddress()).commit();
        // Back resends the pending change; the error disappears once it succeeds and the backend
        // then holds the new value.
        fragment.onBackPressed();
        await(() -> !shows(host.getWindow().getDecorView(), ERROR));
        assertTrue(new CallSavingAPIClient(host).isSaveAllCalls());
    }
}
