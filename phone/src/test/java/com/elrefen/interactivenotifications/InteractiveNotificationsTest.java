/*
 * Shows notifications through AndroidNotificationPresentationController and inspects them with
 * Robolectric's NotificationManager shadow. The builder is filled field by field, then build turns
 * it into a model Notification. The controller maps that model to a platform notification and
 * returns its id. Dismissal is tested by advancing the main looper clock instead of waiting in
 * real time.
 */
package com.elrefen.interactivenotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elrefen.interactivenotifications.mapper.AndroidNotificationMapper;
import com.elrefen.interactivenotifications.model.ExpandableMultilineNotification;
import com.elrefen.interactivenotifications.model.Notification;
import com.elrefen.interactivenotifications.model.NotificationAction;
import com.elrefen.interactivenotifications.model.NotificationBuilder;
import com.elrefen.interactivenotifications.model.NotificationType;
import com.elrefen.interactivenotifications.model.dismiss.DismissStrategyFactory;
import com.elrefen.interactivenotifications.presentation.AndroidNotificationPresentationController;
import com.elrefen.interactivenotifications.presentation.CancelerHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InteractiveNotificationsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * The mapper receives the channel name, while the channel id itself is
     * AndroidNotificationMapper.CHANNEL_ID, as the first test asserts.
     */
    private final NotificationPresentationController controller =
            new AndroidNotificationPresentationController(manager, new AndroidNotificationMapper(context, "Messages"));
    /**
     * The dismiss strategies cancel through the same manager the controller posts to, so an
     * auto-dismiss removes what the shadow lists.
     */
    private final NotificationBuilder.NotificationsStepBuilder builder =
            new NotificationBuilder.NotificationsStepBuilder(new DismissStrategyFactory(new CancelerHandler(manager)));

    /**
     * Fields set on builder before this call, such as actions and delay, flow into the result.
     * JUnit creates a new test instance for each method, so these fields do not carry over between
     * tests.
     */
    private Notification build(String title, NotificationType type) {
        NotificationBuilder.UIStep step = builder.setTitleIconText(title, android.R.drawable.sym_def_app_icon, "Hi there")
                .useDefaultType().setId(7);
        // type is assigned after useDefaultType, so the value passed in replaces the one that step
        // chose.
        builder.type = type;
        return step.toDefaultBuilder().build();
    }

    private NotificationAction action(String title) {
        NotificationAction action = new NotificationAction();
        action.title = title;
        // Every action uses request code 0, but the Intent actions differ by title, so each one
        // gets its own PendingIntent. Newer Android versions require FLAG_IMMUTABLE or
        // FLAG_MUTABLE here.
        action.pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(title), PendingIntent.FLAG_IMMUTABLE);
        return action;
    }

    @Test
    public void notificationWithTwoActionsShowsThemAndGoesAfterItsDelay() {
        builder.actions.add(action("Reply"));
        builder.actions.add(action("Mute"));
        builder.delay = 3000;
        int id = controller.show(build("Ana", NotificationType.AUTODISMISS));

        android.app.Notification shown = shadowOf(manager).getNotification(id);
        assertEquals(AndroidNotificationMapper.CHANNEL_ID, shown.getChannelId());
        assertEquals("Ana", shown.extras.getString(android.app.Notification.EXTRA_TITLE));
        assertEquals("Reply", shown.actions[0].title);
        assertEquals("Mute", shown.actions[1].title);

        // 2900 ms is just under the 3000 ms delay, so the notification is still shown. The next
        // 200 ms bring the clock to 3100 ms, and it is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(1, shadowOf(manager).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(shadowOf(manager).getNotification(id));
    }

    @Test
    public void expandableMultilineShowsItsLinesAndStaysUntilCancelled() {
        // Uses the DEFAULT type, so no auto-dismiss is expected.
        int id = controller.showExpandableMultiline(
                new ExpandableMultilineNotification(build("Group", NotificationType.DEFAULT), Arrays.asList("Ana: hi", "Bruno: hello")));

        android.app.Notification shown = shadowOf(manager).getNotification(id);
        CharSequence[] lines = shown.extras.getCharSequenceArray(android.app.Notification.EXTRA_TEXT_LINES);
        // The lines keep their order, so index 1 holds the second string.
        assertEquals("Bruno: hello", lines[1].toString());
        // The notification survives five minutes of looper time, so no dismiss timer runs. Only
        // the explicit cancel removes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(1, shadowOf(manager).size());
        controller.cancel(id);
        assertEquals(0, shadowOf(manager).size());
    }
}
