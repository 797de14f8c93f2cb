/*
 * Builds a preview by copying the conversation's id and its current unread count; nothing else of
 * the conversation is read.
 */
package com.elrefen.chat.data.api.mapper;

import com.elrefen.chat.conversation.Conversation;
import com.elrefen.chat.data.domain.ConversationPreview;

import javax.inject.Inject;

/**
 * Derives a conversation's preview from it.
 */
public class ConversationToConversationPreviewMapper {

    @Inject
    public ConversationToConversationPreviewMapper() {
    }

    public ConversationPreview map(Conversation conversation) {
        return new ConversationPreview(conversation.getId(), conversation.getUnreadCount());
    }
}
