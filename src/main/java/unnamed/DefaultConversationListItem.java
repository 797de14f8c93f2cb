/*
 * Holds what one conversation row needs, all set once in the constructor and never changed. Most
 * fields are public and read directly; title, preview, unread count and muted are reached through
 * ConversationListItem's getters.
 */
package unnamed;

import com.elrefen.chat.conversation.ConversationListComparable;
import com.elrefen.chat.data.ChatAvatar;
import com.elrefen.chat.data.message.ChatMessage;

/**
 * What a conversations list row shows of a conversation.
 */
public class DefaultConversationListItem implements ConversationListItem {

    /**
     * Stored as given; this class only holds it for whoever reads the row.
     */
    public final ResourceHandler.Resources resources;
    public final String conversationKey;
    public final int type;
    public final ConversationListComparable.ConversationComparisonToken comparisonToken;
    public final ChatMessage lastMessage;
    private final String title;
    public final String subtitle;
    public final String status;
    private final String messagePreview;
    public final ChatAvatar avatar;
    private final int unreadCount;
    private final boolean muted;
    public final boolean archived;
    public final boolean group;
    public final String roomId;

    /**
     * Nothing is checked, defaulted or copied here: each argument, null included, is stored as
     * given.
     */
    public DefaultConversationListItem(ResourceHandler.Resources resources, String conversationKey, int type,
            ConversationListComparable.ConversationComparisonToken comparisonToken, ChatMessage lastMessage,
            String title, String subtitle, String status, String messagePreview, ChatAvatar avatar, int unreadCount,
            boolean muted, boolean archived, boolean group, String roomId) {
        this.resources = resources;
        this.conversationKey = conversationKey;
        this.type = type;
        this.comparisonToken = comparisonToken;
        this.lastMessage = lastMessage;
        this.title = title;
        this.subtitle = subtitle;
        this.status = status;
        this.messagePreview = messagePreview;
        this.avatar = avatar;
        this.unreadCount = unreadCount;
        this.muted = muted;
        this.archived = archived;
        this.group = group;
        this.roomId = roomId;
    }

    /**
     * The getters return the stored values unchanged; nothing is derived.
     */
    @Override public String getTitle() {
        return title;
    }

    @Override public String getMessagePreview() {
        return messagePreview;
    }

    @Override public int getUnreadCount() {
        return unreadCount;
    }

    @Override public boolean isMuted() {
        return muted;
    }
}
