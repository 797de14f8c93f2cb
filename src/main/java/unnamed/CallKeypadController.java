package unnamed;

/**
 * The call screen's keypad: sends the keys typed during a call to the other party.
 */
public interface CallKeypadController {

  void setListener(CallPanelController.Listener listener);

  void reset();

  /**
   * participantJid names the party the key is sent to.
   */
  void sendKey(int keyCode, String participantJid);
}
