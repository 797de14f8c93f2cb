/*
 * A message whose body is a list of parts, with an int delivery state that callers set freely;
 * copies made through copyMessage or copyRich keep the ChatRichMessage type.
 */
package com.elrefen.chat.data.message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.MessagePart;

/**
 * A message whose body is made of parts (chunks). deliveryState starts at 0 (not yet sent).
 */
public class ChatRichMessage extends ChatMessage {

    protected int deliveryState;
    protected List<MessagePart> chunks;

    public ChatRichMessage(String from, boolean me, String to, List<MessagePart> chunks, String email,
                           String sendingId) {
        super(from, me, to, email, sendingId);
        // A null list becomes a new empty one; a given list is kept as is, not copied, so the
        // caller's later changes to it show here.
        this.chunks = chunks == null ? new ArrayList<MessagePart>() : chunks;
    }

    public ChatRichMessage(String from, boolean me, String to, MessagePart chunk, String email,
                           String sendingId) {
        // The single chunk is put in a mutable ArrayList, so chunks can still be added later; a
        // null chunk gives a list holding one null.
        this(from, me, to, new ArrayList<>(Collections.singletonList(chunk)), email, sendingId);
    }

    public int getDeliveryState() {
        return deliveryState;
    }

    public void setDeliveryState(int deliveryState) {
        this.deliveryState = deliveryState;
    }

    public List<MessagePart> getChunks() {
        return chunks;
    }

    /**
     * The first chunk, or null when the message has none.
     */
    public MessagePart getChunk() {
        return chunks.isEmpty() ? null : chunks.get(0);
    }

    public ChatRichMessage copyRich() {
        // Object.clone is shallow, so the copy shares this message's chunks list.
        return (ChatRichMessage) super.copyMessage();
    }

    @Override
    public ChatMessage copyMessage() {
        // Routes copyMessage through copyRich, so both give the same shallow copy.
        return copyRich();
    }
}
