package unnamed;

import com.elrefen.xmpp.data.Jid;

/**
 * The other party of a chat.
 */
public interface ChatUser {

  Jid getJid();
}
