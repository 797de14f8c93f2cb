package unnamed;

import com.elrefen.chat.participants.ParticipantId;

/**
 * The loaded conversation previews and what is known of their participants.
 */
public interface PreviewCache {

    boolean isLoaded();

    PreviewList getAllActive();

    PreviewList getAllActiveFirstPage(int fromIndex);

    ParticipantInfo getParticipantInfo(ParticipantId participantId);
}
