package unnamed;

/**
 * A conversation's row in the conversations list.
 */
public interface ConversationListItem {

    String getTitle();

    String getMessagePreview();

    int getUnreadCount();

    boolean isMuted();
}
