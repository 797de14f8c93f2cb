package unnamed;

import com.elrefen.chat.conversation.ConversationId;

/**
 * A forward that failed: to which conversation, and why.
 */
public class ForwardError {

    private final ConversationId conversationId;
    private final Exception cause;

    public ForwardError(ConversationId conversationId, Exception cause) {
        this.conversationId = conversationId;
        this.cause = cause;
    }

    public ConversationId getConversationId() {
        return conversationId;
    }

    public Exception getCause() {
        return cause;
    }
}
