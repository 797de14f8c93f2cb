package com.elrefen.support.chat.data;

/**
 * The state of the user's support conversation.
 */
public class SupportChatConversationStateData {
}
