package unnamed;

import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.muc.packet.MUCUser;

/**
 * Reads a stanza's MUC user extension (x in http://jabber.org/protocol/muc#user), or null.
 */
public class MucUserExtractor {

    /**
     * An instance method over the static lookup. It returns null for a stanza without the
     * extension.
     */
    public MUCUser extract(Stanza stanza) {
        return MUCUser.from(stanza);
    }
}
