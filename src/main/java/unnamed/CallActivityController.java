package unnamed;

/**
 * The activity that hosts the call screen, as the visual call state machine drives it.
 */
public interface CallActivityController {

  /**
   * Takes an AudioManager stream type; the hardware volume keys then control that stream.
   */
  void setVolumeControlStream(int streamType);

  void finish();

  void showToast(int messageId);

  void updateSpeakerRoute(boolean isCallee, String audioRoute);
}
