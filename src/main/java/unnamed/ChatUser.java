package unnamed;

import com.elrefen.xmpp.data.Jid;

/**
 * The other party of a chat or a call.
 */
public interface ChatUser {

  /**
   * The party's address; for ChatService, the one it was made with.
   */
  Jid getJid();
}
