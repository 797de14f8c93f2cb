/*
 * Implements the app's AudioSystem on Android's AudioManager, covering ringer volume and mode,
 * speaker, microphone and the call audio session. One MediaPlayer plays at a time: play releases
 * the previous one before taking a fresh one from the provider. setAudioMode(MODE_IN_CALL) opens
 * the session, taking focus, setting communication mode and copying mute from the callback;
 * stopAudio stops playback and closes the session. The player and session methods are synchronized
 * on this object, while the ringer, speaker and mute calls are not.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.elrefen.commons.log.Logger;
import com.elrefen.messenger.audio.AudioSystem;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Provider;

/**
 * AudioSystem over the AudioManager; rings and tones play through a MediaPlayer on the stream of
 * their type, rings and ringback looping until stopped.
 */
public class AudioSystemBase implements AudioSystem {

  private final Logger logger = LoggerFactory.getLogger();
  private final Set<AudioListener> audioListeners = new CopyOnWriteArraySet<>();
  protected final Context context;
  protected final AudioManager audioManager;
  private final Provider<MediaPlayer> mediaPlayerProvider;
  /**
   * The player now playing, or null. Only the synchronized play and stop replace it.
   */
  private MediaPlayer mediaPlayer;
  /**
   * The ringer mode the user had when it was silenced, or -1.
   */
  private int userRingerMode = -1;
  /**
   * Consulted only when a session starts, to carry the call's mute state onto the microphone. May
   * be null.
   */
  private Callback callback;

  public AudioSystemBase(Context context, AudioManager audioManager, Provider<MediaPlayer> mediaPlayerProvider) {
    this.context = context;
    this.audioManager = audioManager;
    this.mediaPlayerProvider = mediaPlayerProvider;
  }

  @Override public int getRingerLevel() {
    return audioManager.getStreamVolume(AudioManager.STREAM_RING);
  }

  @Override public void muteRinger() {
    // With flags 0, the change is made without showing the volume UI or playing a sound.
    audioManager.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
  }

  @Override public boolean canRestoreRinger() {
    // A fixed-volume device ignores volume changes, so a saved level cannot be put back there.
    return !audioManager.isVolumeFixed();
  }

  @Override public void restoreRingerLevel(int level) {
    audioManager.setStreamVolume(AudioManager.STREAM_RING, level, 0);
  }

  @Override public boolean isRingerSilenced() {
    return audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
  }

  @Override public RingerMode getRingerMode() {
    // Any mode other than silent or vibrate maps to MODE_NORMAL.
    switch (audioManager.getRingerMode()) {
      case AudioManager.RINGER_MODE_SILENT:
        return RingerMode.MODE_SILENT;
      case AudioManager.RINGER_MODE_VIBRATE:
        return RingerMode.MODE_VIBRATE;
      default:
        return RingerMode.MODE_NORMAL;
    }
  }

  @Override public void setRingerMode(RingerMode ringerMode) {
    switch (ringerMode) {
      case MODE_SILENT:
        // Saved before silencing so MODE_USER can return to it later. Silencing twice in a row
        // saves RINGER_MODE_SILENT itself.
        userRingerMode = audioManager.getRingerMode();
        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        break;
      case MODE_VIBRATE:
        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        break;
      case MODE_NORMAL:
        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        break;
      case MODE_USER:
        // Restores at most once: the saved mode is reset to -1 after use, and MODE_USER with
        // nothing saved does nothing.
        if (userRingerMode != -1) {
          audioManager.setRingerMode(userRingerMode);
          userRingerMode = -1;
        }
        break;
    }
  }

  /**
   * Stopping first releases any earlier player, so a new sound replaces the old one rather than
   * overlapping it. If setup throws IOException, the half-set player stays in mediaPlayer until
   * the next stop.
   */
  @Override public synchronized void play(RingType ringType, String path) throws IOException {
    stop();
    mediaPlayer = mediaPlayerProvider.get();
    mediaPlayer.setAudioStreamType(getStreamType(ringType));
    mediaPlayer.setDataSource(context, Uri.parse(path));
    // Only IN_CALL tones play once; every other type repeats until stop.
    mediaPlayer.setLooping(ringType != RingType.IN_CALL);
    // prepare blocks until the source is ready, so this runs I/O on the caller's thread.
    mediaPlayer.prepare();
    mediaPlayer.start();
  }

  @Override public synchronized void stop() {
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  @Override public synchronized void setAudioMode(AudioMode audioMode) {
    if (audioMode == AudioMode.MODE_IN_CALL) {
      // The session is opened before the mode is set. For MODE_IN_CALL, MODE_IN_COMMUNICATION is
      // therefore set twice, the second time by the line below.
      startAudioSession();
    }
    audioManager.setMode(getAudioManagerMode(audioMode));
    logAudioState("setAudioMode");
  }

  @Override public synchronized void stopAudio() {
    // Stops any sound first, then tears down the session whatever mode it was in.
    stop();
    stopAudioSession();
    logAudioState("stopAudio");
  }

  protected void startAudioSession() {
    // With a null listener, focus changes from other apps are not reported here. The transient
    // gain asks other apps to pause for the call.
    audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    // The call's microphone follows the call owner's mute state.
    audioManager.setMicrophoneMute(callback != null && callback.isMuted());
  }

  /**
   * Undoes startAudioSession: unmute, speaker off, normal mode, then focus given up. It runs even
   * if no session was started.
   */
  protected void stopAudioSession() {
    // The call's mute and speaker end with it.
    audioManager.setMicrophoneMute(false);
    disableSpeaker();
    audioManager.setMode(AudioManager.MODE_NORMAL);
    audioManager.abandonAudioFocus(null);
  }

  protected int getAudioManagerMode(AudioMode audioMode) {
    // Only MODE_RINGING differs; every other mode, MODE_IN_CALL included, maps to
    // in-communication.
    return audioMode == AudioMode.MODE_RINGING ? AudioManager.MODE_RINGTONE : AudioManager.MODE_IN_COMMUNICATION;
  }

  protected int getStreamType(RingType ringType) {
    // RINGTONE plays on the ring stream and follows the ringer volume; every other type plays on
    // the voice-call stream.
    return ringType == RingType.RINGTONE ? AudioManager.STREAM_RING : AudioManager.STREAM_VOICE_CALL;
  }

  @Override public boolean isSpeakerOn() {
    return audioManager.isSpeakerphoneOn();
  }

  @Override public boolean isMuted() {
    return audioManager.isMicrophoneMute();
  }

  @Override public void addListener(AudioListener listener) {
    audioListeners.add(listener);
  }

  @Override public void removeListener(AudioListener listener) {
    audioListeners.remove(listener);
  }

  @Override public void setCallback(Callback callback) {
    this.callback = callback;
  }

  @Override public void setSpeakerOn() {
    audioManager.setSpeakerphoneOn(true);
  }

  @Override public void setSpeakerOff() {
    disableSpeaker();
  }

  @Override public boolean isMicrophoneMuted() {
    // The same as isMuted: both read the AudioManager's microphone mute.
    return isMuted();
  }

  @Override public void mute() {
    audioManager.setMicrophoneMute(true);
  }

  @Override public void unmute() {
    audioManager.setMicrophoneMute(false);
  }

  protected void disableSpeaker() {
    audioManager.setSpeakerphoneOn(false);
  }

  /**
   * Only turns the speaker off; the mode and mute are left as they are.
   */
  public synchronized void resetAudioRoute() {
    disableSpeaker();
  }

  /**
   * Equivalent to stopAudio, under the same lock.
   */
  public synchronized void release() {
    stopAudio();
  }

  /**
   * Logs at verbose level the raw mode number, speakerphone and mute state, tagged with the name
   * of the calling step.
   */
  protected void logAudioState(String tag) {
    logger.v(tag, "mode: " + audioManager.getMode() + ", speakerphone: " + audioManager.isSpeakerphoneOn()
        + ", microphone muted: " + audioManager.isMicrophoneMute());
  }
}
