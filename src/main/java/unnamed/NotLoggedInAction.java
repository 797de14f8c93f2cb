package unnamed;

import android.app.NotificationManager;

import javax.inject.Inject;

/**
 * Run when a push arrives while nobody is logged in: the app's notifications, which belong to a
 * session that is over, are taken down.
 */
public class NotLoggedInAction {

  private final NotificationManager notificationManager;

  @Inject
  public NotLoggedInAction(NotificationManager notificationManager) {
    this.notificationManager = notificationManager;
  }

  public void execute() {
    // Cancels every notification this app posted, whatever its id or tag.
    notificationManager.cancelAll();
  }
}
