package unnamed;

import com.elrefen.messenger.voip.constants.CallEndReason;
import com.elrefen.messenger.voip.constants.CallEndSubreason;

/**
 * Holds the state of the call being placed.
 */
public interface CallStateManager {

    /**
     * Each setter records one part of the call being placed; none of them places the call.
     */
    void setTrackerId(int trackerId);

    void setEndReason(CallEndReason endReason);

    void setEndSubreason(CallEndSubreason endSubreason);

    void setParticipant(Participant participant);
}
