/*
 * Shows a short "muted" notification for a conversation through the presentation controller. The
 * step builder is filled in through a chain, then its type and delay fields are set directly
 * before the result is built and shown.
 */
package unnamed;

import android.content.Context;

import com.elrefen.chat.conversation.ConversationId;
import com.elrefen.interactivenotifications.NotificationPresentationController;
import com.elrefen.interactivenotifications.model.NotificationBuilder;
import com.elrefen.interactivenotifications.model.NotificationType;
import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.R;

import javax.inject.Inject;

/**
 * Tells the user a conversation was muted: its notification is replaced by a short one that
 * goes away by itself.
 */
public class MuteNotifier {

  public static final int DISMISS_DELAY_MILLIS = 3000;

  private final Context context;
  private final NotificationBuilderProvider builderProvider;
  private final NotificationPresentationController presentationController;

  @Inject
  public MuteNotifier(@ForApplication Context context, NotificationBuilderProvider builderProvider,
      NotificationPresentationController presentationController) {
    this.context = context;
    this.builderProvider = builderProvider;
    this.presentationController = presentationController;
  }

  public void notifyMuted(ConversationId conversationId) {
    NotificationBuilder.NotificationsStepBuilder builder = builderProvider.get();
    // The id is the hash of conversationId.toString() and the tag is that same string, so repeated
    // calls for one conversation always produce the same id and tag pair.
    NotificationBuilder.UIStep step = builder
        .setTitleIconText(context.getString(R.string.notifications_muted), R.drawable.notification_icon, null)
        .useDefaultType()
        .setId(conversationId.toString().hashCode())
        .setTag(conversationId.toString());
    // Type and delay are assigned on the builder's fields after the chain, so they override
    // whatever useDefaultType chose; the delay is DISMISS_DELAY_MILLIS, 3000 ms.
    builder.type = NotificationType.AUTODISMISS;
    builder.delay = DISMISS_DELAY_MILLIS;
    presentationController.show(step.toDefaultBuilder().build());
  }
}
