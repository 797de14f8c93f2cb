package unnamed;

import android.media.AudioManager;
import android.media.ToneGenerator;

import javax.inject.Inject;

/**
 * The dialpad's key tones: a tone generator held while the pad is shown; tones play only when
 * the caller says tones are on.
 */
public class CallControl {

  /**
   * Volume on ToneGenerator's 0 to 100 scale.
   */
  private static final int TONE_VOLUME = 80;

  private ToneGenerator toneGenerator;

  @Inject
  public CallControl() {
  }

  /**
   * Calling it again while held keeps the one generator; release nulls it so a later acquire can
   * make a new one.
   */
  public synchronized void acquire() {
    if (toneGenerator == null) {
      toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, TONE_VOLUME);
    }
  }

  public synchronized void release() {
    if (toneGenerator != null) {
      toneGenerator.release();
      toneGenerator = null;
    }
  }

  /**
   * Does nothing unless tones are on and the generator is held, so keys pressed before acquire or
   * after release stay silent.
   */
  public synchronized void playTone(int tone, int durationMs, boolean enabled) {
    if (enabled && toneGenerator != null) {
      toneGenerator.startTone(tone, durationMs);
    }
  }

  public synchronized void stopTone(boolean enabled) {
    if (enabled && toneGenerator != null) {
      toneGenerator.stopTone();
    }
  }
}
