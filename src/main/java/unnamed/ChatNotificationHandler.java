/*
 * Both entry points lead into show, which builds one notification with a mute action, a reply
 * action and a dismiss tracker, then hands it to the presentation controller. The conversation id
 * keys everything: the mute check, the pending intents' request codes, and the notification's id
 * and tag.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elrefen.chat.conversation.ConversationId;
import com.elrefen.interactivenotifications.NotificationPresentationController;
import com.elrefen.interactivenotifications.model.NotificationAction;
import com.elrefen.interactivenotifications.model.NotificationBuilder;
import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.R;
import com.elrefen.messenger.conversations.muteconversation.MuteService;
import com.elrefen.messenger.notifications.interactivenotifications.stat.DataToTrack;
import com.elrefen.messenger.notifications.interactivenotifications.stat.InteractiveNotificationDismissedReceiver;
import com.elrefen.messenger.notifications.wearable.WearableChatNotificationsIntentService;

import androidx.core.app.RemoteInput;

import org.json.JSONException;
import org.json.JSONObject;


import java.util.Collections;

import javax.inject.Inject;

/**
 * Shows a chat push as a notification, one per conversation (a newer push replaces the
 * conversation's notification). A push names its "conversationId", its "sender" and its
 * "message"; a data push carries the same as a JSON object. A muted conversation's pushes are not
 * shown. Dismissing the notification is tracked; its action mutes the conversation, and on a watch
 * its reply action sends a quick reply to it.
 */
public class ChatNotificationHandler {

  private final Context context;
  private final NotificationBuilderProvider builderProvider;
  private final NotificationPresentationController presentationController;
  private final MuteUseCase muteUseCase;

  @Inject
  public ChatNotificationHandler(@ForApplication Context context, NotificationBuilderProvider builderProvider,
      NotificationPresentationController presentationController, MuteUseCase muteUseCase) {
    this.context = context;
    this.builderProvider = builderProvider;
    this.presentationController = presentationController;
    this.muteUseCase = muteUseCase;
  }

  public void handleChatNotification(Bundle data) {
    // Keys missing from the Bundle come back as null. A null sender falls back to the default
    // title in show.
    show(data.getString("conversationId"), data.getString("sender"), data.getString("message"));
  }

  public void handleDataNotification(String data) {
    try {
      JSONObject push = new JSONObject(data);
      // conversationId is required, so a JSON push without it throws JSONException and is logged
      // and dropped. sender and message are optional and default to null.
      show(push.getString("conversationId"), push.optString("sender", null), push.optString("message", null));
    } catch (JSONException e) {
      LoggerFactory.getLogger().e("ChatNotificationHandler", "data notification dropped: " + data, e);
    }
  }

  private void show(String conversationId, String sender, String message) {
    // A muted conversation returns before anything is built, so no notification or pending intent
    // is created for it.
    if (muteUseCase.isMuted(new ConversationId(conversationId))) {
      return;
    }
    NotificationBuilder.NotificationsStepBuilder builder = builderProvider.get();
    NotificationAction mute = new NotificationAction();
    mute.title = context.getString(R.string.notifications_mute);
    // The conversation id's hash serves as the request code, giving each conversation its own
    // pending intent. FLAG_UPDATE_CURRENT replaces that intent's extras when a later push for the
    // same conversation arrives.
    mute.requestCode = conversationId.hashCode();
    // FLAG_IMMUTABLE fits here because the mute intent needs nothing filled in by the system.
    mute.pendingIntent = PendingIntent.getService(context, mute.requestCode,
        MuteService.createIntent(context, new ConversationId(conversationId),
            new DataToTrack("chat_notification", "mute", Collections.singletonMap("conversation", conversationId))),
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    builder.actions.add(mute);
    NotificationAction reply = new NotificationAction();
    reply.title = context.getString(R.string.notifications_reply);
    // This uses the same request code as mute, but the target service differs, so the two pending
    // intents stay separate.
    reply.requestCode = conversationId.hashCode();
    // FLAG_MUTABLE is needed because the system adds the typed reply to this intent through the
    // remote input.
    reply.pendingIntent = PendingIntent.getService(context, reply.requestCode,
        new Intent(context, WearableChatNotificationsIntentService.class)
            .putExtra("extra_conversation_id", new ConversationId(conversationId)),
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    // The key names the extra under which the typed reply reaches the service. The input's label
    // reuses the action's title.
    reply.remoteInputs = Collections.singletonList(new RemoteInput.Builder("extra_quick_reply").setLabel(reply.title).build());
    builder.secondaryActions.add(reply);
    // Dismissing the notification fires this intent, which records a "dismissed" event carrying
    // the conversation id.
    builder.deleteIntent = InteractiveNotificationDismissedReceiver.buildPendingIntent(context,
        new DataToTrack("chat_notification", "dismissed", Collections.singletonMap("conversation", conversationId)));
    // The notification's id and tag both come from the conversation, so showing it again for that
    // conversation takes the place of the existing one.
    presentationController.show(builder
        .setTitleIconText(sender != null ? sender : context.getString(R.string.notifications_new_message),
            R.drawable.notification_icon, message)
        .useDefaultType()
        .setId(conversationId.hashCode())
        .setTag(conversationId)
        .toDefaultBuilder()
        .build());
  }
}
