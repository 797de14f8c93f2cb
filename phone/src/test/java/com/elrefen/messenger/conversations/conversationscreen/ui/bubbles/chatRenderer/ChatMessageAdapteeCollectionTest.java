/*
 * Checks that ChatMessageAdapteeCollection starts clean, and that setMessages replaces its content
 * with the given messages, uses their pagination token as header text and marks it dirty. A direct
 * add must throw and leave the size unchanged.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.chatRenderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrefen.messenger.conversations.conversationscreen.ui.model.UIConversationMessages;

import org.junit.Test;

public class ChatMessageAdapteeCollectionTest {

    @Test
    public void onlySetMessagesChangesTheContentAndMarksItDirty() {
        ChatMessageAdapteeCollection collection = new ChatMessageAdapteeCollection();
        assertFalse(collection.isDirty());
        UIConversationMessages messages = new UIConversationMessages();
        // A null entry is enough, since only the count is checked.
        messages.add(null);
        messages.setPaginationToken("Today");
        collection.setMessages(messages);
        assertTrue(collection.isDirty());
        assertEquals(1, collection.size());
        assertEquals("Today", collection.getHeaderText());
        // Any RuntimeException passes; AssertionError is an Error, so it escapes the catch when
        // add returns normally.
        try {
            collection.add(null);
            throw new AssertionError("add must not change the collection");
        } catch (RuntimeException expected) {
            assertEquals(1, collection.size());
        }
    }
}
