/*
 * Serializable holder of a conversation id and subject, converted on demand into a GroupInfoData
 * built from the same two values.
 */
package com.elrefen.messenger.conversations.groupchat.action;

import com.elrefen.chat.conversation.ConversationId;
import com.elrefen.messenger.conversations.groupchat.profile.domain.GroupInfoData;

import java.io.Serializable;

public class OpenChatInfoActionData implements Serializable {
  private ConversationId conversationId;
  private String subject;

  public OpenChatInfoActionData(ConversationId conversationId, String subject) {
    this.conversationId = conversationId;
    this.subject = subject;
  }

  /**
   * Builds a new GroupInfoData on each call from the stored fields.
   */
  public GroupInfoData toGroupInfoData() {
    return new GroupInfoData(conversationId, subject);
  }
}
