package unnamed;

import com.elrefen.xmpp.data.Jid;

/**
<<<<<<< HEAD
 * The user a call is with.
=======
 * The other party of a chat.
>>>>>>> w4-callscreen
 */
public interface ChatUser {

  Jid getJid();
}
