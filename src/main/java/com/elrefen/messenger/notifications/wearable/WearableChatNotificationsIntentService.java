/*
 * Handles a quick reply typed on a wearable notification. onHandleIntent reads the reply text and
 * the conversation id from the intent, marks that conversation read, builds a message through the
 * reply interactor and hands it to the sender. The four public collaborator fields are not set
 * here, and onHandleIntent uses them without checks, so they must be filled before an intent
 * arrives. createComponent adds a NotificationsModule for this service to the builder.
 */
package com.elrefen.messenger.notifications.wearable;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;

import com.elrefen.chat.conversation.ConversationId;
import com.elrefen.messenger.notifications.NotificationsModule;
import com.elrefen.messenger.storage.Message;

import unnamed.ActivityComponent;
import unnamed.BaseIntentService;
import unnamed.ComponentBuilder;
import unnamed.ConversationMessageSender;
import unnamed.ConversationNotifier;
import unnamed.ConversationReader;
import unnamed.ReplyInteractor;

public class WearableChatNotificationsIntentService extends BaseIntentService {
  public ReplyInteractor replyInteractor;
  public ConversationMessageSender conversationMessageSender;
  public ConversationNotifier conversationNotifier;
  public ConversationReader conversationReader;

  public WearableChatNotificationsIntentService() {
    super("WearableChatNotificationsIntentService");
  }

  @Override protected void onHandleIntent(Intent intent) {
    Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);

    // Intents without remote-input results are ignored, so nothing is marked read or sent.
    if (remoteInput != null) {
      String replyMessage = remoteInput.getCharSequence("extra_quick_reply").toString();
      ConversationId conversationId =
          (ConversationId) intent.getSerializableExtra("extra_conversation_id");
      // The conversation is marked read before the reply is built and sent.
      conversationReader.markAsRead(conversationId);
      Message messageToBeSent = replyInteractor.reply(conversationId, replyMessage);
      conversationMessageSender.send(messageToBeSent);
    }
  }

  @Override
  protected ActivityComponent<WearableChatNotificationsIntentService> createComponent(
      ComponentBuilder builder) {
    return builder.plus(new NotificationsModule(this));
  }

  public interface WearableChatNotificationsIntentServiceComponent
      extends ActivityComponent<WearableChatNotificationsIntentService> {}
}
