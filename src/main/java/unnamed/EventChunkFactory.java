package unnamed;

import com.elrefen.chat.data.message.ChatEventMessage;

import java.util.List;

/**
 * Gives the builder that turns an event and its arguments into the parts an event message shows.
 */
public interface EventChunkFactory {

    ChunkBuilder getChunkBuilder();

    interface ChunkBuilder {
        /**
         * Gives the parts for one event of this type, built from that event's arguments.
         */
        List<MessagePart> build(ChatEventMessage.Type type, String[] args);
    }
}
