package unnamed;

/**
 * The call's media: started on accept, connected event recorded once ready.
 */
public interface MediaController {

  void startMedia();

  void configureMedia();

  boolean isMediaReady();

  void setMediaPending(boolean mediaPending);

  /**
   * Recorded as the call's connected event once isMediaReady holds.
   */
  StatisticsEvent getConnectedEvent();

  String getCallId();

  void reset();
}
