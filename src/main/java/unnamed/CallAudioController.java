package unnamed;

/**
 * What the call screen shows of a call's audio as it starts, rings and ends.
 */
public interface CallAudioController {

  void resetAudio();

  void stopAudio();

  /**
   * Starts the ringtone for a call that is ringing.
   */
  void playRingtone();
}
