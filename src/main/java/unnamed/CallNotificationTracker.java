/*
 * Records one "call" event under the "chat_notification" category through the notification stats
 * tracker each time recordIncomingCall runs.
 */
package unnamed;

import com.elrefen.messenger.notifications.interactivenotifications.stat.DataToTrack;

import java.util.Collections;

import javax.inject.Inject;

/**
 * Counts the calls started from a chat notification.
 */
public class CallNotificationTracker {

    private final NotificationStatsTracker notificationStatsTracker;

    @Inject
    public CallNotificationTracker(NotificationStatsTracker notificationStatsTracker) {
        this.notificationStatsTracker = notificationStatsTracker;
    }

    public void recordIncomingCall() {
        // The typed empty map means the event carries no extra attributes.
        notificationStatsTracker.track(new DataToTrack("chat_notification", "call",
                Collections.<String, String>emptyMap()));
    }
}
