package com.elrefen.messenger.audio;

import java.io.IOException;

/**
 * The phone's audio as the call code sees it: ringer, ring and tone playback, call audio mode.
 */
public interface AudioSystem {

  /**
   * The mode for each phase of a call: ringing before it is answered, in call after.
   */
  enum AudioMode {
    MODE_RINGING, MODE_IN_CALL
  }

  /**
   * Which sound play makes: the tone during a call, the ringback the caller hears, or the incoming
   * ringtone.
   */
  enum RingType {
    IN_CALL, RINGBACK, RINGTONE
  }

  /**
   * MODE_USER is the mode the user had before it was silenced.
   */
  enum RingerMode {
    MODE_SILENT, MODE_USER, MODE_NORMAL, MODE_VIBRATE
  }

  /**
   * Told of audio changes; the call screen registers itself as one while it shows a call.
   */
  interface AudioListener {
  }

  /**
   * The call owner the audio asks back: whether the call is muted, and to end it when the audio
   * can no longer serve it.
   */
  interface Callback {
    boolean isMuted();

    void onShutdownRequested();
  }

  int getRingerLevel();

  void muteRinger();

  boolean canRestoreRinger();

  void restoreRingerLevel(int level);

  boolean isRingerSilenced();

  RingerMode getRingerMode();

  void setRingerMode(RingerMode ringerMode);

  /**
   * Throws IOException when the sound at path cannot be played.
   */
  void play(RingType ringType, String path) throws IOException;

  void stop();

  void setAudioMode(AudioMode audioMode);

  void stopAudio();

  boolean isSpeakerOn();

  boolean isMuted();

  void addListener(AudioListener listener);

  void removeListener(AudioListener listener);

  void setCallback(Callback callback);

  void setSpeakerOn();

  void setSpeakerOff();

  boolean isMicrophoneMuted();

  void mute();

  void unmute();
}
