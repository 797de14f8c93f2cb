/*
 * Hands out small handles for chat notifications by id; each handle keeps only its id and cancels
 * through the presentation controller the manager was given.
 */
package unnamed;

import com.elrefen.interactivenotifications.NotificationPresentationController;

import javax.inject.Inject;

/**
 * The chat notifications shown, each by its id.
 */
public class ChatNotificationManager {

    private final NotificationPresentationController presentationController;

    @Inject
    public ChatNotificationManager(NotificationPresentationController presentationController) {
        this.presentationController = presentationController;
    }

    public ChatNotification notification(int notificationId) {
        // A new handle is built on each call, so two handles for one id are different objects that
        // cancel the same notification.
        return new ChatNotification(notificationId);
    }

    /** One chat notification. */
    public class ChatNotification {

        private final int notificationId;

        ChatNotification(int notificationId) {
            this.notificationId = notificationId;
        }

        public void cancel() {
            presentationController.cancel(notificationId);
        }
    }
}
