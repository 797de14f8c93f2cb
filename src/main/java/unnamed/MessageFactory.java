package unnamed;

/**
 * Makes a conversation's messages; a conversation is given it when created.
 */
public interface MessageFactory {
}
