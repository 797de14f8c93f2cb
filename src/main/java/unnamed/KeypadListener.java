package unnamed;

/**
 * Whoever hosts the dialer's fragments: gets the pad's key presses and serves the number shown.
 */
public interface KeypadListener {

  /**
   * Each pad key press goes to the host with its key code.
   */
  void sendKey(int keyCode);

  void onLongPressed();

  void deleteDigit();

  String getPhoneNumber();

  void requestRefresh();

  void hideViews();

  void clearNumber();
}
