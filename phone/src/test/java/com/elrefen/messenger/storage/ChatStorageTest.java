/*
 * Checks the ORMLite mapping of conversations and messages against an in-memory SQLite database.
 * It creates tables for the four storage classes, then writes a conversation and one message in
 * it. The conversation is then updated to point at that message as its last preview. Reading it
 * back by id must return the room, the preview's body and event type, and the single message in
 * its collection.
 */
package com.elrefen.messenger.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import com.elrefen.chat.data.message.ChatEventMessage;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatStorageTest {

    @Test
    public void conversationWithItsLastMessageIsSavedAndReadBack() throws Exception {
        // create(null) opens an in-memory database that goes away with the test, so no file or
        // cleanup is needed.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        AndroidConnectionSource source = new AndroidConnectionSource(db);
        for (Class<?> table : new Class<?>[]{Conversation.class, Message.class, Preview.class, MergedConversationHistoryTimestamp.class}) {
            TableUtils.createTable(source, table);
        }
        Dao<Conversation, String> conversations = DaoManager.createDao(source, Conversation.class);
        Dao<Message, String> messages = DaoManager.createDao(source, Message.class);

        Conversation conversation = new Conversation();
        conversation.setId("c1");
        conversation.setParticipantUserIdsJson("[\"u2\"]");
        conversation.setRoomId("room1");
        // The conversation row must exist before the message that refers to it; the last-preview
        // link is set only by the later update, once the message row exists.
        conversations.create(conversation);
        Message message = new Message();
        message.setId("m1");
        message.setConversation(conversation);
        message.setAuthorId("u2");
        message.setBody("hello");
        message.setXmppTimestamp("1700000000000");
        message.setEventMessageType(ChatEventMessage.Type.join);
        messages.create(message);
        conversation.setLastPreview(message);
        conversations.update(conversation);

        Conversation read = conversations.queryForId("c1");
        assertEquals("room1", read.getRoomId());
        assertEquals("hello", read.getLastPreview().getBody());
        assertEquals(ChatEventMessage.Type.join, read.getLastPreview().getEventMessageType());
        assertEquals(1, read.getMessages().size());
        // An unknown id gives null rather than an exception.
        assertNull(messages.queryForId("m2"));
    }
}
