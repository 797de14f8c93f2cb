package unnamed;

/**
 * The call screen's in-call panel; its listener gets the keys typed on it.
 */
public interface CallPanelController {

  interface Listener {

    void onCallStarted();

    /**
     * Gets each key typed on the panel as its key code.
     */
    void onKeyEvent(int keyCode);

    String getCallTitle();

    void onCallPaused();

    void onCallResumed();
  }

  void setListener(Listener listener);

  void reset();

  void onKeyEvent(int keyCode);

  String getCallTitle();
}
