/*
 * Shows the invalid-number alert over a real activity and accepts it. The test then checks that
 * the given number is the dialog's message, that the command passed to showDialog runs once, and
 * that a statistics event records the acceptance.
 */
package com.elrefen.messenger.voip.ui.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.FeedbackProviderFactory;
import unnamed.NativeCallLauncher;
import unnamed.StatisticsEngine;

@RunWith(RobolectricTestRunner.class)
public class AlertPhoneNumberDialogProviderTest {

    @Test
    public void acceptingTheInvalidNumberAlertRunsItsCommandAndIsCounted() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StatisticsEngine statistics = new StatisticsEngine();
        AtomicInteger runs = new AtomicInteger();
        // A counter increment serves as the command, so the test can tell how many times accepting
        // runs it.
        new AlertPhoneNumberDialogProvider(new NativeCallLauncher(statistics), new FeedbackProviderFactory())
                .showDialog(null, AlertPhoneNumberDialogProvider.Type.INVALID_NUMBER, "+34 600", activity, runs::incrementAndGet);

        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("+34 600", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs posted work before counting, in case the command runs after the click.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs.get());
        assertTrue(statistics.takePending().get(0).toString().contains("dialer_invalid_phone_message_accept"));
    }
}
