/*
 * Immutable pair of a message's XMPP timestamp and the conversation to send it to, kept as one
 * Serializable value; serializing it also needs the ConversationId instance to be serializable.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.viewmodel.factory;

import com.elrefen.chat.conversation.ConversationId;

import java.io.Serializable;

public class ForwardMessageData implements Serializable {
    private final String xmppTimestamp;
    private final ConversationId conversationId;

    public ForwardMessageData(String xmppTimestamp, ConversationId to) {
        this.xmppTimestamp = xmppTimestamp;
        this.conversationId = to;
    }

    public String getXmppTimestamp() {
        return xmppTimestamp;
    }

    public ConversationId getConversationId() {
        return conversationId;
    }
}
