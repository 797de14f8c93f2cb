package unnamed;

import com.elrefen.xmpp.data.Jid;

/**
 * A messenger contact to call: contacts reached through the messenger run its current VoIP client.
 */
public class CallParticipant implements Participant {

    private final Jid jid;

    public CallParticipant(Jid jid) {
        this.jid = jid;
    }

    /**
     * Fixed answers: such a participant always has the current client and never the old one.
     */
    @Override public boolean hasCurrentVoipClient() {
        return true;
    }

    @Override public boolean hasOldVoipClient() {
        return false;
    }

    @Override public Jid getJid() {
        return jid;
    }
}
