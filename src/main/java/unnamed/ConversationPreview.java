package unnamed;

import com.elrefen.chat.conversation.ConversationId;

/**
 * One row of the conversation list: whose it is, when its last message came, and the title
 * shown for it (the participant's name, else the source JID).
 */
public class ConversationPreview {

    private final ConversationId conversationId;
    private final String sourceId;
    private final long lastMessageTime;
    /**
     * Null until set. The title ignores it until refresh runs.
     */
    private ParticipantInfo participantInfo;
    private String title;

    public ConversationPreview(ConversationId conversationId, String sourceId, long lastMessageTime) {
        this.conversationId = conversationId;
        this.sourceId = sourceId;
        this.lastMessageTime = lastMessageTime;
        // The source id is the title until refresh finds a name.
        this.title = sourceId;
    }

    public ConversationId getConversationId() {
        return conversationId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    /**
     * Does not change the title; call refresh afterwards.
     */
    public void setParticipantInfo(ParticipantInfo participantInfo) {
        this.participantInfo = participantInfo;
    }

    public String getTitle() {
        return title;
    }

    /** Recomputes the title from the participant info. */
    public void refresh() {
        // A null info or a null name falls back to the source id.
        title = participantInfo != null && participantInfo.getName() != null
                ? participantInfo.getName() : sourceId;
    }
}
