package unnamed;

import com.elrefen.xmpp.data.Jid;

/**
 * The user a call is with.
 */
public interface ChatUser {

  Jid getJid();
}
