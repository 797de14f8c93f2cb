package unnamed;

import com.elrefen.chat.participants.ParticipantId;

/**
 * Finds a conversation's participant by name or by JID; null when there is none.
 */
public interface ParticipantResolver {

    /**
     * Returns null when no participant has that name.
     */
    ParticipantId getParticipantByName(String name);

    ParticipantId getParticipantByJid(String jid);
}
