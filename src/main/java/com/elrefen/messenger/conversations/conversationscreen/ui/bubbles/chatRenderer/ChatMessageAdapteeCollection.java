/*
 * Adapts a UIConversationMessages list to the renderers library's ListAdapteeCollection so an
 * adapter can read chat messages by position. size, get, getMessage and iterator all read
 * whichever list is current, and the count, header and last-id getters pass through to it as well.
 * The contents change only by swapping the whole list in setMessages, which also raises the dirty
 * flag.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.chatRenderer;

import com.elrefen.messenger.conversations.conversationscreen.ui.model.UIConversationMessages;

import com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model.ConversationMessage;
import com.pedrogomez.renderers.ListAdapteeCollection;

import java.util.Collection;
import java.util.Iterator;

public class ChatMessageAdapteeCollection extends ListAdapteeCollection<ConversationMessage> {

    /**
     * Starts with a fresh list so size and get have something to read before setMessages is first
     * called.
     */
    private UIConversationMessages messages = new UIConversationMessages();
    /**
     * False until setMessages runs; only setMessages writes it.
     */
    private boolean dirty;

    public ChatMessageAdapteeCollection() {}

    @Override
    public boolean add(ConversationMessage conversationMessage) {
        return addMessage(conversationMessage);
    }

    @Override
    public ConversationMessage get(int position) {
        return getMessage(position);
    }

    @Override
    public int size() {
        return messages.size();
    }

    public ConversationMessage getMessage(int position) {
        return messages.get(position);
    }

    public boolean isDirty() {
        return dirty;
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("ChatMessageAdapteeCollection.clear()");
    }

    @Override
    public boolean remove(Object object) {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public boolean addAll(Collection<? extends ConversationMessage> collection) {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public Iterator<ConversationMessage> iterator() {
        return messages.iterator();
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        throw new RuntimeException("Not implemented");
    }

    /**
     * Reports the list's selected index, not a count kept in this class.
     */
    public int getUnreadCount() {
        return messages.getSelectedIndex();
    }

    public String getHeaderText() {
        return messages.getPaginationToken();
    }

    public int getTotalCount() {
        return messages.getCount();
    }

    public boolean addMessage(ConversationMessage e) {
        throw new RuntimeException("Not implemented");
    }

    public Long getLastMessageId() {
        return messages.getLastMessageId();
    }

    public void setMessages(UIConversationMessages messages) {
        this.messages = messages;
        this.dirty = true;
    }
}
