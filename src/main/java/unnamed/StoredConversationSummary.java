package unnamed;

import com.elrefen.chat.conversation.ConversationId;
import com.elrefen.chat.conversation.ConversationListComparable;
import com.elrefen.chat.conversation.ConversationSummary;
import com.elrefen.chat.data.ChatAvatar;
import com.elrefen.commons.base.Optional;
import com.elrefen.messenger.storage.Preview;
import com.elrefen.xmpp.data.Jid;

/**
 * A conversation as its stored preview row describes it. Its last message is the row's preview
 * text; it counts as sent once it carries the server's (XMPP) timestamp.
 */
public class StoredConversationSummary implements ConversationSummary {

    static class StoredMessagePreview extends MessagePreview implements ConversationMessage {

        private final boolean sent;

        /**
         * Fixed when built: the row had a timestamp or it didn't.
         */
        StoredMessagePreview(boolean sent) {
            this.sent = sent;
        }

        @Override public boolean isSent() {
            return sent;
        }
    }

    private final Preview preview;
    private final long now;

    public StoredConversationSummary(Preview preview, long now) {
        this.preview = preview;
        this.now = now;
    }

    /**
     * A stored row carries no avatar or presence, so online, blocked and favorite are always
     * false.
     */
    @Override public ChatAvatar getAvatar() { return null; }
    @Override public String getSubtitle() { return preview.subtitle; }
    @Override public String getSnippet() { return preview.lastMessagePreview; }
    /**
     * The stored timestamp text is shown as it is, and is null while the message has no server
     * timestamp.
     */
    @Override public CharSequence getDisplayTime() { return preview.xmppTimestamp; }
    @Override public ConversationId getConversationId() { return new ConversationId(preview.id); }
    /**
     * A missing participant stays null rather than becoming a Jid.
     */
    @Override public Jid getJid() { return preview.participantJid == null ? null : new Jid(preview.participantJid); }
    @Override public int getUnreadCount() { return preview.unreadMessageCount; }
    @Override public boolean isOnline() { return false; }
    @Override public boolean isBlocked() { return false; }
    @Override public boolean isFavorite() { return false; }
    @Override public boolean isRead() { return preview.unreadMessageCount == 0; }
    /**
     * An inactive row counts as archived.
     */
    @Override public boolean isArchived() { return !preview.active; }
    @Override public HeaderType getHeaderType() { return HeaderType.RECENT_CONTACTS_AND_GROUPS; }
    @Override public String getTitle() { return preview.title; }
    /**
     * now is fixed at construction, so the mute state does not change as time passes.
     */
    @Override public boolean isMuted() { return preview.muteEndTime > now; }

    @Override public Optional<MessagePreview> getLastMessage() {
        // No preview text means no last message. Otherwise it is sent exactly when a timestamp is
        // present.
        return preview.lastMessagePreview == null ? Optional.<MessagePreview>absent()
                : Optional.<MessagePreview>of(new StoredMessagePreview(preview.xmppTimestamp != null));
    }

    /** Ordered by the last message's time, the newest first. */
    @Override public ConversationListComparable.ConversationComparisonToken getComparisonToken() {
        long time = 0;
        try {
            // A null timestamp and an unparsable one both end up as 0.
            time = preview.xmppTimestamp == null ? 0 : Long.parseLong(preview.xmppTimestamp);
        } catch (NumberFormatException notANumber) {
            // left at 0: listed last
        }
        return new ConversationListComparable.ConversationComparisonToken(time);
    }
}
