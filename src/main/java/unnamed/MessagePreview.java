package unnamed;

/**
 * The last message of a conversation, as its summary shows it.
 */
public class MessagePreview {
}
