package unnamed;

/**
 * A conversation's message as its summary holds it: whether it has been sent.
 */
public interface ConversationMessage {

    boolean isSent();
}
