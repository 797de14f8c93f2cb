/*
 * Wraps event parts in a chat event message whose timestamp comes from the given time instead of
 * the message itself, with the participant id filling both leading id slots of the constructor.
 */
package unnamed;

import com.elrefen.chat.data.message.ChatEventMessage;
import com.elrefen.chat.data.message.ChatMessage;

import java.util.List;

/**
 * Builds a conversation event (join, leave, ban...) happened at the given time.
 */
public final class EventMessageBuilder {

    private EventMessageBuilder() {
    }

    public static ChatMessage build(ChatEventMessage.Type type, List<MessagePart> parts, final MessageTime time,
            String participantId, boolean isMuc) {
        return new ChatEventMessage(type, parts, participantId, participantId, isMuc, null) {
            @Override public Long getTimestamp() {
                return time.getMillis();
            }
        };
    }
}
