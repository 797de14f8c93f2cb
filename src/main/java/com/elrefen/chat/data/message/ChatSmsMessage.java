/*
 * Represents an SMS entry as a rich message whose chunk is an SMS chunk, with a mutable status and
 * the sender direction choosing between the two SMS message types.
 */
package com.elrefen.chat.data.message;

import com.elrefen.messenger.richmedia.RichMediaSmsChunk;

import unnamed.MessagePart;

public class ChatSmsMessage extends ChatRichMessage {

    /**
     * Stays RESOLVED until setStatus is called; the constructor does not touch it.
     */
    private Status status = Status.RESOLVED;

    @Override
    public MessagePart getChunk() {
        return getSmsChunk();
    }

    public ChatSmsMessage(String from, boolean me, String to, RichMediaSmsChunk smsChunk,
                          String email, String sendingId) {
        super(from, me, to, smsChunk, email, sendingId);
    }

    @Override
    public ChatMessageType getMessageType() {
        return isFromMe() ? ChatMessageType.CHAT_MESSAGE_SMS_ME : ChatMessageType.CHAT_MESSAGE_SMS_OTHER;
    }

    public void setStatus(Status status) {
        this.status =  status;
    }

    public Status getStatus() {
        return this.status;
    }

    public RichMediaSmsChunk getSmsChunk() {
        return (RichMediaSmsChunk) super.getChunk();
    }

    @Override
    public boolean hasThumbnail() {
        return false;
    }

    public enum Status {
        INTERCEPTED, RECEIVED, RESOLVED
    }

}
