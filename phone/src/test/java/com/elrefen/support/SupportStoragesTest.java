/*
 * Fills the two support storages with values and checks that reset returns each field to its empty
 * state: zero, false or null for the chat storage, and null for the legacy ticketing storage's
 * flag, count and categories.
 */
package com.elrefen.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.elrefen.support.chat.data.SupportChatConversationStateData;
import com.elrefen.support.chat.data.SupportChatStorage;
import com.elrefen.support.chat.data.SupportFeatureStatusData;
import com.elrefen.support.legacyticketing.data.LegacyTicketCategoryData;
import com.elrefen.support.legacyticketing.data.LegacyTicketingStorage;

import org.junit.Test;

import java.util.List;

public class SupportStoragesTest {

    @Test
    public void resetForgetsWhatTheSupportChatStorageHeld() {
        SupportChatStorage storage = new SupportChatStorage();
        storage.setTimestamp(42);
        storage.setCount(3);
        storage.setActive(true);
        storage.setConversationState(new SupportChatConversationStateData());
        storage.setFeatureStatus(new SupportFeatureStatusData());
        // Primitive fields go back to 0 and false, and object fields to null.
        storage.reset();
        assertEquals(0, storage.getTimestamp());
        assertEquals(0, storage.getCount());
        assertFalse(storage.isActive());
        assertNull(storage.getConversationState());
        assertNull(storage.getFeatureStatus());
    }

    @Test
    public void resetForgetsTheLoadedLegacyTickets() {
        LegacyTicketingStorage storage = new LegacyTicketingStorage();
        storage.setEnabled(true);
        storage.setPendingCount(2);
        storage.setCategories(List.of(new LegacyTicketCategoryData()));
        // Here the flag and the count are object values, so after reset they read as null rather
        // than false or 0.
        storage.reset();
        assertNull(storage.getEnabled());
        assertNull(storage.getPendingCount());
        assertNull(storage.getCategories());
    }
}
