/*
 * Models a chat event (invitation, join, leave, subject change and similar) as a rich message that
 * keeps an event type, a growing list of string arguments, a creation time and a self flag. addArg
 * appends an argument and rebuilds the displayed chunks from the type and every argument so far.
 * All three copy entry points funnel into copyEvent, which extends the parent's rich copy with
 * these fields.
 */
package com.elrefen.chat.data.message;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventChunkFactory;
import unnamed.MessagePart;

public class ChatEventMessage extends ChatRichMessage {
    private Type eventType;

    private List<String> eventArgs = new ArrayList<>();
    private Long timestamp;
    private boolean selfEvent;

    @Override
    public ChatRichMessage copyRich() {
        return copyEvent();
    }

    @Override
    public ChatMessage copyMessage() {
        return copyEvent();
    }

    @Override
    public Object clone() {
        return copyEvent();
    }

    public enum Type {
        none, invitation, join, leave, subjectChange, avatarChange, userBan, selfBanned
    }

    public ChatEventMessage(Type type, List<MessagePart> parts, String from, String param, boolean isMuc, String to) {
        super(from, false, to, parts, "", "");
        this.eventType = type;
        deliveryState = 3;
        if (param != null) {
            this.eventArgs.add(param);
        }
        timestamp = System.currentTimeMillis();
        selfEvent = isMuc;
    }

    public Type getType() {
        return this.eventType;
    }

    public void addArg(EventChunkFactory factory, String param) {
        this.eventArgs.add(param);
        // Rebuilds from the whole list: after a constructor param "a" and addArg("b"), the builder
        // receives the type with ["a", "b"].
        chunks = factory.getChunkBuilder().build(this.eventType, eventArgs.toArray(new String[eventArgs.size()]));

    }

    public List<String> getEventArgs() {
        return this.eventArgs;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public boolean isSelfEvent() {
        return selfEvent;
    }

    @Override
    public ChatMessageType getMessageType() {
        return ChatMessageType.CHAT_MESSAGE_MUC_EVENT;
    }

    public ChatEventMessage copyEvent() {
        // The cast requires the parent's rich copy to return a ChatEventMessage.
        ChatEventMessage m = (ChatEventMessage) super.copyRich();
        m.eventType = this.eventType;
        // The copy gets the same list object, so an addArg on either message also shows in the
        // other's args.
        m.eventArgs = this.eventArgs;
        m.timestamp = this.timestamp;
        m.selfEvent = this.selfEvent;
        return m;
    }
}
