package unnamed;

import com.elrefen.xmpp.data.Jid;

/**
 * The call screen's voice filters during a call.
 */
public interface CallTimerController {

  /**
   * Applies the voice filter with the given id.
   */
  void updateFilter(int filterId);

  void setRemoteJid(Jid remoteJid);

  void resetTimer();

  void showFilters();

  void hideFilters();
}
