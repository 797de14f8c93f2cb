package com.elrefen.chat.data.message;

import java.io.Serializable;

/**
 * A message of a conversation: who sent it to whom, and whether it was sent from this device's
 * user. Copies are field-for-field and keep the runtime class, so subclasses extend the copy.
 */
public class ChatMessage implements Cloneable, Serializable {

    protected String from;
    protected boolean fromMe;
    protected String to;
    protected String email;
    protected String sendingId;

    /**
     * Leaves every string field null and fromMe false.
     */
    public ChatMessage() {
    }

    public ChatMessage(String from, boolean me, String to, String email, String sendingId) {
        this.from = from;
        this.fromMe = me;
        this.to = to;
        this.email = email;
        this.sendingId = sendingId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public boolean isFromMe() {
        return fromMe;
    }

    /**
     * Only messages still being uploaded or sent are pending.
     */
    public boolean isPending() {
        return false;
    }

    public boolean isDisplayable() {
        return true;
    }

    public boolean hasThumbnail() {
        return false;
    }

    public ChatMessageType getMessageType() {
        // The type follows only whether the message came from this device's user.
        return fromMe ? ChatMessageType.CHAT_MESSAGE_ME : ChatMessageType.CHAT_MESSAGE_OTHER;
    }

    public ChatMessage copyMessage() {
        try {
            // A shallow field copy that keeps the runtime class and subclass fields. It cannot
            // fail, because the class implements Cloneable.
            return (ChatMessage) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public Object clone() {
        // Delegates to copyMessage, so a subclass that overrides copyMessage changes both.
        return copyMessage();
    }
}
