/*
 * Immutable pair of a conversation's id and unread count as captured at construction; the id is
 * stored as given, with no null check.
 */
package com.elrefen.chat.data.domain;

import com.elrefen.chat.conversation.ConversationId;

/**
 * A conversation as the conversation list previews it.
 */
public class ConversationPreview {

    private final ConversationId id;
    private final int unreadCount;

    public ConversationPreview(ConversationId id, int unreadCount) {
        this.id = id;
        this.unreadCount = unreadCount;
    }

    public ConversationId getId() {
        return id;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
