package unnamed;

/**
 * The chat's notifier of a conversation, as the quick-reply service holds it (it calls none of
 * its members).
 */
public class ConversationNotifier {
}
