/*
 * Wraps another conversation summary and passes every getter through to it unchanged. A forward
 * target therefore shows, sorts and compares exactly like the wrapped conversation while having
 * its own type.
 */
package unnamed;

import com.elrefen.chat.conversation.ConversationId;
import com.elrefen.chat.conversation.ConversationListComparable;
import com.elrefen.chat.conversation.ConversationSummary;
import com.elrefen.chat.data.ChatAvatar;
import com.elrefen.commons.base.Optional;
import com.elrefen.xmpp.data.Jid;

/**
 * A conversation offered as a forward target: the summary it wraps, as it is.
 */
public class ForwardableConversationSummary implements ConversationSummary {

    private final ConversationSummary summary;

    /**
     * The summary isn't checked for null, so a null one fails on the first getter call.
     */
    public ForwardableConversationSummary(ConversationSummary summary) {
        this.summary = summary;
    }

    @Override public ChatAvatar getAvatar() { return summary.getAvatar(); }
    @Override public String getSubtitle() { return summary.getSubtitle(); }
    @Override public String getSnippet() { return summary.getSnippet(); }
    @Override public CharSequence getDisplayTime() { return summary.getDisplayTime(); }
    /**
     * Because this is the wrapped id, a forward made to this target reaches the wrapped
     * conversation.
     */
    @Override public ConversationId getConversationId() { return summary.getConversationId(); }
    @Override public Jid getJid() { return summary.getJid(); }
    @Override public Optional<MessagePreview> getLastMessage() { return summary.getLastMessage(); }
    @Override public int getUnreadCount() { return summary.getUnreadCount(); }
    @Override public boolean isOnline() { return summary.isOnline(); }
    @Override public boolean isBlocked() { return summary.isBlocked(); }
    @Override public boolean isFavorite() { return summary.isFavorite(); }
    @Override public boolean isRead() { return summary.isRead(); }
    /**
     * Returning the wrapped token keeps a wrapper in the same place as its conversation when a
     * list is sorted by comparison tokens.
     */
    @Override public ConversationListComparable.ConversationComparisonToken getComparisonToken() {
        return summary.getComparisonToken();
    }
    @Override public boolean isArchived() { return summary.isArchived(); }
    @Override public HeaderType getHeaderType() { return summary.getHeaderType(); }
    @Override public String getTitle() { return summary.getTitle(); }
    @Override public boolean isMuted() { return summary.isMuted(); }
}
