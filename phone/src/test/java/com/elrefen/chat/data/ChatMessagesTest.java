/*
 * Checks chat message classes and their rich media chunks as plain Java, with no Robolectric
 * runner: chunks are read from JSON by Gson under short keys, and the messages built from them
 * report their type, sender, recipient, delivery state and copies.
 */
package com.elrefen.chat.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.elrefen.chat.data.message.ChatEventMessage;
import com.elrefen.chat.data.message.ChatMessageType;
import com.elrefen.chat.data.message.ChatRichVoipCallMessage;
import com.elrefen.chat.data.message.ChatSmsMessage;
import com.elrefen.messenger.richmedia.RichMediaGSMCallChunk;
import com.elrefen.messenger.richmedia.RichMediaSmsChunk;
import com.elrefen.messenger.richmedia.RichMediaVoipCallChunk;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.Collections;

public class ChatMessagesTest {

    private final Gson gson = new Gson();

    @Test
    public void callChunkParsedFromJsonGivesItsDurationAndNumbers() {
        // Here s gives the length in seconds, so 90 becomes 90000 ms, m marks the call missed and
        // mo sets the origin number while no target number is set.
        RichMediaGSMCallChunk call = gson.fromJson("{\"t\":\"gsmcall\",\"s\":90,\"m\":true,\"mo\":\"+34600\"}",
                RichMediaGSMCallChunk.class);
        assertEquals(90000, call.getDurationMillis());
        assertEquals(true, call.isMissed() && call.hasOriginNumber() && !call.hasTargetNumber());
        // A chunk made without a duration reports -1000 ms.
        assertEquals(-1000, new RichMediaGSMCallChunk().getDurationMillis());
    }

    @Test
    public void smsChunkShowsItsBodyAndKeepsItsTypeTag() {
        // A Gson round trip keeps the body and target number, and a message with false as its
        // second argument takes the SMS type for the other side.
        RichMediaSmsChunk sms = gson.fromJson(gson.toJson(new RichMediaSmsChunk("hi", "+1", "+2")), RichMediaSmsChunk.class);
        assertEquals("hi", sms.getDisplayText());
        assertEquals("+2", sms.getTargetNumber());
        ChatSmsMessage message = new ChatSmsMessage("a@x", false, "b@x", sms, "", "s1");
        assertSame(sms, message.getSmsChunk());
        assertEquals(ChatMessageType.CHAT_MESSAGE_SMS_OTHER, message.getMessageType());
    }

    @Test
    public void voipCallIsRecordedOnlyWhenItsConnectionResultSaysSo() {
        // cr set to recorded, with true as the second argument, gives the recorded type for me; an
        // empty chunk with false gives the plain call type for the other side.
        RichMediaVoipCallChunk recorded = gson.fromJson("{\"t\":\"voipcall\",\"cr\":\"recorded\"}", RichMediaVoipCallChunk.class);
        assertEquals(ChatMessageType.CHAT_MESSAGE_VOIP_CALL_RECORDED_ME,
                new ChatRichVoipCallMessage("a", true, "b", recorded, "", "").getMessageType());
        assertEquals(ChatMessageType.CHAT_MESSAGE_VOIP_CALL_OTHER,
                new ChatRichVoipCallMessage("a", false, "b", new RichMediaVoipCallChunk(), "", "").getMessageType());
    }

    @Test
    public void eventMessageKeepsItsSenderAndCopiesKeepTheEvent() {
        ChatEventMessage event = new ChatEventMessage(ChatEventMessage.Type.join, Collections.emptyList(),
                "ann@muc", "ann", true, "room@muc");
        assertEquals("ann@muc", event.getFrom());
        assertEquals("room@muc", event.getTo());
        // A new event message reports delivery state 3; its copy is a distinct object with the
        // same type and timestamp, and the nickname ann is its one event argument.
        assertEquals(3, event.getDeliveryState());
        ChatEventMessage copy = (ChatEventMessage) event.copyMessage();
        assertNotSame(event, copy);
        assertEquals(ChatEventMessage.Type.join, copy.getType());
        assertEquals(event.getTimestamp(), copy.getTimestamp());
        assertEquals(Collections.singletonList("ann"), copy.getEventArgs());
    }
}
