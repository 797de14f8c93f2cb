/*
 * Follows a watch quick reply end to end. A preview with unread messages is stored, and a chat
 * push posts the notification. The typed reply is then attached via RemoteInput to the wearable
 * action's saved intent, and the service handles that intent. The test expects the preview's
 * unread count to drop to zero and the reply text to reach the stub backend under the
 * conversation's messages path, which await polls until the stub holds a body.
 */
package com.elrefen.messenger.notifications.wearable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.messenger.notifications.NotificationsModule;
import com.elrefen.messenger.storage.ChatDatabase;
import com.elrefen.messenger.storage.Preview;
import com.elrefen.stubs.backend.BackendServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import unnamed.ChatNotificationHandler;
import unnamed.ComponentBuilder;

@RunWith(RobolectricTestRunner.class)
public class WearableChatNotificationsIntentServiceTest {

    /**
     * Filled by injection with NotificationsModule before any of these fields is used.
     */
    public EndpointConfigRepository endpointConfigRepository;
    public ChatDatabase chatDatabase;
    public ChatNotificationHandler chatNotificationHandler;

    @Test
    public void aQuickReplyFromTheWatchMarksTheConversationReadAndSendsTheText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentBuilder.from(app).plus(new NotificationsModule(app)).inject(this);
        Preview preview = new Preview();
        preview.id = "c1";
        preview.unreadMessageCount = 3;
        // An unread count of 3 starts nonzero, so the reset to 0 is visible.
        chatDatabase.previews().create(preview);
        BackendServer backend = BackendServer.start();
        try {
            // Set before the service runs, so the reply is sent to the stub.
            endpointConfigRepository.setEndpoint(backend.getAddress());
            Bundle push = new Bundle();
            push.putString("conversationId", "c1");
            push.putString("message", "Where are you?");
            chatNotificationHandler.handleChatNotification(push);
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // The reply action is taken from the WearableExtender of the notification whose id is
            // the conversation id's hashCode.
            NotificationCompat.Action reply = new NotificationCompat.WearableExtender(
                    shadowOf(manager).getNotification("c1".hashCode())).getActions().get(0);
            // Robolectric's shadow exposes the intent the PendingIntent wraps, so the test can
            // fill it and pass it to the service directly.
            Intent intent = shadowOf(reply.getActionIntent()).getSavedIntent();
            Bundle typed = new Bundle();
            typed.putCharSequence("extra_quick_reply", "On my way");
            // addResultsToIntent reads the bundle by each remote input's result key, so
            // "extra_quick_reply" must match the key of the action's RemoteInput.
            RemoteInput.addResultsToIntent(reply.getRemoteInputs(), intent, typed);
            assertEquals(WearableChatNotificationsIntentService.class.getName(),
                    app.getPackageManager().resolveService(intent, 0).serviceInfo.name);

            WearableChatNotificationsIntentService service =
                    Robolectric.buildService(WearableChatNotificationsIntentService.class, intent).create().get();
            // Calls onHandleIntent directly, on the test thread.
            service.onHandleIntent(intent);

            assertEquals(0, chatDatabase.previews().queryForId("c1").unreadMessageCount);
            // The send may land later, so await polls for the body.
            assertEquals("On my way", new JSONObject(await(backend.getAddress() + "/conversations/c1/messages")).getString("body"));
        } finally {
            backend.stop();
        }
    }

    /** What the backend holds under the URL, once it holds something. */
    static String await(String url) throws Exception {
        // Tries up to 51 times (i from 0 to 50), about 100 ms apart. A FileNotFoundException,
        // which HttpURLConnection throws for a 404, means nothing is stored yet; after the last
        // try it is rethrown.
        for (int i = 0; ; i++) {
            try (InputStream in = new URL(url).openStream()) {
                // The "\\A" delimiter returns the whole body as one token.
                return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            } catch (FileNotFoundException notYet) {
                if (i == 50) {
                    throw notYet;
                }
                Thread.sleep(100);
            }
        }
    }
}
