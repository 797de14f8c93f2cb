/*
 * Fixes the mode to INFO, so every instance built here reports INFO from getMode. It is
 * Serializable through GroupData, so writing one needs ConversationId to be serializable too.
 */
package com.elrefen.messenger.conversations.groupchat.profile.domain;

import com.elrefen.chat.conversation.ConversationId;
import com.elrefen.messenger.conversations.groupchat.domain.GroupData;

/**
 * Group data in INFO mode: an existing group, by its conversation and subject.
 */
public class GroupInfoData extends GroupData {

    private final ConversationId conversationId;
    private final String subject;

    public GroupInfoData(ConversationId conversationId, String subject) {
        super(Mode.INFO);
        this.conversationId = conversationId;
        this.subject = subject;
    }

    public ConversationId getConversationId() {
        return conversationId;
    }

    public String getSubject() {
        return subject;
    }
}
