package unnamed;

import com.elrefen.xmpp.data.Jid;

/**
 * The other side of a VoIP call, with the VoIP clients it has.
 */
public interface Participant {

    boolean hasCurrentVoipClient();

    /**
     * Independent of hasCurrentVoipClient; both may be true.
     */
    boolean hasOldVoipClient();

    /** Where the call goes. */
    Jid getJid();
}
