package unnamed;

/**
 * The messenger's notifications as the keep-alive service holds them; the service calls none
 * of its members.
 */
public class MessengerNotificationManager {
}
