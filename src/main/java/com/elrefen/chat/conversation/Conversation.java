package com.elrefen.chat.conversation;

import com.elrefen.chat.util.ChatMessageCollection;
import com.elrefen.xmpp.data.Jid;

/**
 * A conversation the chat keeps in memory (not the stored messenger.storage.Conversation).
 */
public interface Conversation {

    ConversationId getId();

    /** Whom the conversation's messages go to. */
    Jid getDestination();

    /**
     * The count a preview copies when it is mapped.
     */
    int getUnreadCount();

    void setMessages(ChatMessageCollection messages);
}
