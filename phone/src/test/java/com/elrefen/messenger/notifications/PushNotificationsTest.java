/*
 * Tests push delivery through the RECEIVE intent, which resolves via the manifest to
 * GcmIntentService and is then started as a command. The logged-in user id is kept in shared
 * preferences under CurrentUserProvider's keys. The tests expect a chat notification only when a
 * user is logged in and any targetUserId matches that user. They also check the notification's
 * title, text and first action, that its delete intent tracks a dismissal with the conversation
 * id, and that the MVNO dismissal receiver stores a flag.
 */
package com.elrefen.messenger.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elrefen.messenger.notifications.gcm.GcmIntentService;
import com.elrefen.messenger.notifications.push.notifications.MvnoNotificationDismissedReceiver;
import com.google.android.gms.gcm.GcmListenerService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.ComponentBuilder;
import unnamed.CurrentUserProvider;
import unnamed.MvnoNotificationDismissAction;
import unnamed.StatisticsEngine;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

    /**
     * Filled by injection in setUp. The tests read its first pending event after each step.
     */
    public StatisticsEngine statisticsEngine;
    /**
     * Both fields are set when the test object is built, before setUp runs.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() {
        ComponentBuilder.from(app).plus().inject(this);
    }

    private void logIn(String userId) {
        // commit writes synchronously, so the user id is stored before the next push is handled.
        app.getSharedPreferences(CurrentUserProvider.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(CurrentUserProvider.USER_ID, userId).commit();
    }

    /** Delivers a push as Google's push host does: the RECEIVE intent, to the service it resolves to. */
    private void push(String... extras) {
        Intent intent = new Intent(GcmListenerService.ACTION_RECEIVE).setPackage(app.getPackageName());
        // Extras come as key, value pairs. An odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setPackage confines resolution to this app, and the assert pins which service handles
        // the intent.
        assertEquals(GcmIntentService.class.getName(),
                app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        // startCommand with flags 0 and start id 1 hands the intent to onStartCommand.
        Robolectric.buildService(GcmIntentService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void pushForTheLoggedInUserPostsAChatNotificationWhoseDismissalIsTracked() throws Exception {
        logIn("42");
        // targetUserId equals the stored id "42", so the push goes through.
        push("from", "gcm", "targetUserId", "42", "conversationId", "c1", "sender", "Ana", "message", "Hi!");

        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Ana", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hi!", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // The first action on the notification is expected to be Mute.
        assertEquals("Mute", shown.get(0).actions[0].title);
        assertEquals("push::received", statisticsEngine.takePending().get(0).getString("event"));

        // Sending the delete intent stands for the user swiping the notification away. Its
        // broadcast is handled once the main looper is drained.
        shown.get(0).deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject dismissed = statisticsEngine.takePending().get(0);
        assertEquals("chat_notification::dismissed", dismissed.getString("event"));
        assertEquals("c1", dismissed.getJSONObject("data").getString("conversation"));
    }

    @Test
    public void dataPushPostsItsChatNotification() {
        // The data extra carries a JSON payload and no targetUserId. With no user logged in
        // nothing is shown; after login the same push posts, titled with the sender.
        push("data", "{\"conversationId\":\"c2\",\"sender\":\"Bruno\",\"message\":\"Hello\"}");
        assertEquals(0, shadowOf(manager).size());
        logIn("42");
        push("data", "{\"conversationId\":\"c2\",\"sender\":\"Bruno\",\"message\":\"Hello\"}");
        assertEquals("Bruno", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void pushForAnotherUserIsDropped() {
        logIn("42");
        // Target "7" differs from the stored "42", so nothing is posted.
        push("targetUserId", "7", "conversationId", "c1", "sender", "Ana", "message", "Hi!");
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void dismissingTheMvnoNotificationIsRemembered() {
        // An explicit broadcast straight to the receiver class, delivered when the looper idles.
        app.sendBroadcast(new Intent(app, MvnoNotificationDismissedReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getSharedPreferences(MvnoNotificationDismissAction.PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(MvnoNotificationDismissAction.DISMISSED, false));
    }
}
