/*
 * Checks under Robolectric that the mute intent resolves to MuteService, and that handling it
 * records a statistics event and posts a confirmation notification that is gone about three
 * seconds later. It also checks that a chat push for the muted conversation then posts nothing.
 * The public fields are filled by injection from the app's component graph plus
 * NotificationsModule, so the engine and handler the test reads come from that graph.
 */
package com.elrefen.messenger.conversations.muteconversation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.elrefen.chat.conversation.ConversationId;
import com.elrefen.messenger.notifications.NotificationsModule;
import com.elrefen.messenger.notifications.interactivenotifications.stat.DataToTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import unnamed.ChatNotificationHandler;
import unnamed.ComponentBuilder;
import unnamed.StatisticsEngine;

@RunWith(RobolectricTestRunner.class)
public class MuteServiceTest {

    /**
     * Public so the component can set it. The assertions read its first pending event.
     */
    public StatisticsEngine statisticsEngine;
    public ChatNotificationHandler chatNotificationHandler;

    @Test
    public void muteTracksMutesAndNotifies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Fills this test's public fields. statisticsEngine and chatNotificationHandler stay null
        // without this call.
        ComponentBuilder.from(app).plus(new NotificationsModule(app)).inject(this);
        Intent intent = MuteService.createIntent(app, new ConversationId("c1"),
                new DataToTrack("chat_notification", "mute", Collections.singletonMap("conversation", "c1")));
        // Confirms that the manifest routes the intent to MuteService, so the test exercises the
        // declared component and not only the class.
        assertEquals(MuteService.class.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);

        MuteService service = Robolectric.buildService(MuteService.class, intent).create().get();
        service.onHandleIntent(intent);

        // The expected event name is the DataToTrack category and action joined by "::".
        assertEquals("chat_notification::mute", statisticsEngine.takePending().get(0).getString("event"));
        // The notification id is the conversation id's hashCode, so the lookup must use the same
        // "c1" string.
        Notification shown = shadowOf(manager).getNotification("c1".hashCode());
        assertEquals("Conversation muted", shown.extras.getString(Notification.EXTRA_TITLE));
        // Advancing the main looper clock by 3 seconds runs the delayed work, and the confirmation
        // is expected to be cancelled by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, shadowOf(manager).size());

        Bundle push = new Bundle();
        push.putString("conversationId", "c1");
        push.putString("message", "Still there?");
        // A push for the conversation just muted. No notification is expected from it.
        chatNotificationHandler.handleChatNotification(push);
        assertEquals(0, shadowOf(manager).size());
    }
}
