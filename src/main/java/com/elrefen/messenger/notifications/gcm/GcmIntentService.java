/*
 * Receives push messages, decides whether they belong to the logged-in current user, and sends
 * accepted ones to ChatNotificationHandler, either as a chat notification or as a raw data
 * payload. The injected collaborators are filled in by inject during onCreate, so they are in
 * place before any message arrives. Each received message is reported to PushTracker with its
 * arrival time, whether or not it was handled.
 */
package com.elrefen.messenger.notifications.gcm;

import android.os.Bundle;

import com.elrefen.commons.base.Optional;
import com.elrefen.messenger.notifications.NotificationsModule;

import unnamed.BaseGcmListenerService;
import unnamed.SessionManager;
import unnamed.LoggerFactory;
import unnamed.PushTracker;
import unnamed.CurrentUserProvider;
import unnamed.ActivityComponent;
import unnamed.ComponentBuilder;
import unnamed.ChatNotificationHandler;
import unnamed.NotLoggedInAction;
import com.elrefen.messenger.util.TimeProvider;
import unnamed.User;

public class GcmIntentService extends BaseGcmListenerService {

  public SessionManager sessionManager;
  public CurrentUserProvider currentUserProvider;
  public PushTracker pushTracker;
  public TimeProvider timeProvider;
  public ChatNotificationHandler chatNotificationHandler;
  public NotLoggedInAction notLoggedInAction;

  @Override public void onCreate() {
    super.onCreate();
    inject();
  }

  @Override
  public void onMessageReceived(String from, Bundle data) {
    // The time is read before handling, so the tracked time is the arrival time and leaves out
    // handling time.
    long receivedAt = timeProvider.currentTimeMillis();
    handleAppMessage(data);
    // This runs for ignored messages too, for example a null bundle or a push aimed at another
    // user.
    pushTracker.trackPushNotification(receivedAt);
  }

  private void handleAppMessage(Bundle data) {
    if (shouldHandleMessage(data)) {
      // A bundle with both conversationId and data takes the chat route; a bundle with neither key
      // is accepted but handled by neither branch.
      if (hasConversationId(data)) {
        logDebug("handleAppMessage: chat message notification: %s", data);
        chatNotificationHandler.handleChatNotification(data);
      } else if (hasDataPayload(data)) {
        logDebug("handleAppMessage: full data notification: %s", data);
        // Only the string under the data key is passed on, not the whole bundle.
        chatNotificationHandler.handleDataNotification(data.getString("data"));
      }
    }
  }

  private boolean hasDataPayload(Bundle data) {
    return data.containsKey("data");
  }

  private boolean hasConversationId(Bundle data) {
    return data.containsKey("conversationId");
  }

  /**
   * A null bundle is rejected. If the session is not logged in, notLoggedInAction runs and the
   * bundle is rejected. With no targetUserId key, the message is accepted for whoever is signed
   * in.
   */
  private boolean shouldHandleMessage(Bundle data) {
    if (data != null) {
      if (!sessionManager.isLoggedIn()) {
        logDebug("handleAppMessage: ignoring, not logged-in: %s", data);
        notLoggedInAction.execute();
        return false;
      }
      if (data.containsKey("targetUserId")) {
        String targetUser = data.getString("targetUserId");
        Optional<User> currentUser = currentUserProvider.getCurrentUser();
        if (!currentUser.isPresent()) {
          logDebug("handleAppMessage: ignore push for %s, no current user: %s", targetUser, data);
          return false;
        }
        // Example: targetUserId "a" while the current user id is "b" is rejected. A matching id
        // falls through to acceptance.
        if (!targetUser.equals(currentUser.get().getUserId())) {
          logDebug("handleAppMessage: ignoring push for %s, current is %s: %s", targetUser,
              currentUser.get().getUserId(), data);
          return false;
        }
      }
      return true;
    }
    return false;
  }

  private void logDebug(String message, Object... args) {
    // message is a format string, so each %s is filled in order from args; a bundle argument
    // appears as its string form.
    LoggerFactory.getLogger().d("GcmIntentService", String.format(message, args));
  }

  private void inject() {
    // Extends the parent component with a NotificationsModule for this service and injects the
    // public fields above.
    ComponentBuilder.from(this).<GcmIntentService>plus(new NotificationsModule(this)).inject(this);
  }

  public interface GcmIntentServiceInjector extends ActivityComponent<GcmIntentService> {
  }
}
