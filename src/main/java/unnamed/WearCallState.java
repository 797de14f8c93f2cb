package unnamed;

import com.elrefen.messenger.service.voip.wrapper.VoipControllerState.VoipState;
import com.elrefen.xmpp.data.Jid;

/**
 * A call state as the watch is told of it: the state, when it was entered, and the other side
 * while the call is on.
 */
public class WearCallState {

    private final VoipState voipState;
    private final long timestamp;
    /**
     * Set after construction. When it is null, no "jid" is sent to the watch.
     */
    private Jid remoteJid;

    public WearCallState(VoipState voipState, long timestamp) {
        this.voipState = voipState;
        this.timestamp = timestamp;
    }

    public VoipState getVoipState() {
        return voipState;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Jid getRemoteJid() {
        return remoteJid;
    }

    public void setRemoteJid(Jid remoteJid) {
        this.remoteJid = remoteJid;
    }
}
