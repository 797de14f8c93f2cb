/*
 * Tests that StartCallActivity, opened from a chat notification's intent, passes the call to
 * VoipService, cancels that notification, records statistics and finishes. It also tests that with
 * no active network it finishes without starting any service. setUp turns on the "prefs.use_voip"
 * preference, injects statisticsEngine and posts notification 7, so each test can see whether the
 * activity cancelled it. events() reads what statisticsEngine.takePending() returns and filters it
 * by feature, which lets each test check one feature's events in the order they were recorded.
 */
package com.elrefen.messenger.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.elrefen.chat.conversation.ConversationId;
import com.elrefen.messenger.notifications.interactivenotifications.stat.DataToTrack;
import com.elrefen.messenger.service.voip.VoipService;
import com.elrefen.xmpp.data.Jid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Collections;

import unnamed.ComponentBuilder;
import unnamed.StatisticsEngine;

@RunWith(RobolectricTestRunner.class)
public class StartCallActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
    public StatisticsEngine statisticsEngine;

    @Before
    public void setUp() {
        // commit() writes the preference synchronously, so the value is stored before any activity
        // in the test reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("prefs.use_voip", true).commit();
        // Fills statisticsEngine from the app's component; events() reads through this field.
        ComponentBuilder.from(app).plus().inject(this);
        // Id 7 is the id that startFromNotification passes to newNotificationIntent, so the first
        // test can assert that this notification is gone.
        notificationManager.notify(7, new Notification.Builder(app, "chat").setContentTitle("Ana").build());
    }

    /**
     * Only create() is run, with no start or resume, so every effect the tests assert has already
     * happened by the end of onCreate.
     */
    private StartCallActivity startFromNotification() {
        // The trailing 7 names the notification posted in setUp; the DataToTrack carries the
        // feature and event names that later show up as "chat_notification::opened".
        Intent intent = StartCallActivity.newNotificationIntent(app, new Jid("ana@elrefen.com"), new ConversationId("c1"),
                new DataToTrack("chat_notification", "opened", Collections.<String, String>emptyMap()), null, 7);
        return Robolectric.buildActivity(StartCallActivity.class, intent).create().get();
    }

    @Test
    public void fromANotificationPlacesTheCallThroughTheVoipService() {
        StartCallActivity activity = startFromNotification();

        Intent call = shadowOf(app).getNextStartedService();
        // Resolving the started intent through the package manager checks that it really targets
        // VoipService.
        assertEquals(VoipService.class.getName(), app.getPackageManager().resolveService(call, 0).serviceInfo.name);
        assertEquals("com.elrefen.android.client.voip.VoipActionIntent.OUTGOING_CALL",
                call.getStringExtra("com.elrefen.android.client.voip.VoipIntentExtra.SERVICE_START_REASON"));
        assertEquals("ana@elrefen.com", call.getStringExtra("com.elrefen.android.client.voip.VoipIntentExtra.REMOTE_JID"));
        assertNull(shadowOf(notificationManager).getNotification(7));
        // The call event is expected before the opened event, both under the "Notifications"
        // feature.
        assertEquals("[chat_notification::call, chat_notification::opened]", events("Notifications"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCallIsRecordedOnceAsTheVoipServicePlacesIt() {
        // Grants READ_PHONE_STATE and gives every media source a 500 ms duration with no
        // preparation delay, so the service's start path can run under Robolectric.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        startFromNotification();
        // The service starts with the same intent the activity started, with flags 0 and start id
        // 1.
        ServiceController<VoipService> service =
                Robolectric.buildService(VoipService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Runs the work the service posted on the main looper before it is destroyed, so its
        // statistics are recorded.
        shadowOf(Looper.getMainLooper()).idle();
        service.destroy();

        // Only "voip" events are compared here, so the "Notifications" events from the activity do
        // not affect this check.
        assertEquals("[voip_client_stats::button_pressed, voip_client_stats_ng::call]", events("voip"));
    }

    @Test
    public void withoutNetworkFinishesWithoutCalling() {
        // With a null active network, the activity sees no connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        StartCallActivity activity = startFromNotification();

        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(activity.isFinishing());
    }

    /**
     * Joins the names of the matching events into the same form as List.toString; for example, two
     * matching events give "[chat_notification::call, chat_notification::opened]", and none give
     * "[]".
     */
    private String events(String feature) {
        StringBuilder events = new StringBuilder();
        for (org.json.JSONObject event : statisticsEngine.takePending()) {
            if (feature.equals(event.optString("feature"))) {
                // The separator goes in only before the second and later names.
                events.append(events.length() == 0 ? "" : ", ").append(event.optString("event"));
            }
        }
        return "[" + events + "]";
    }
}
