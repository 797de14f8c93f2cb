package unnamed;

import com.google.android.exoplayer2.Renderer;

/**
 * Empty body of a Renderer default callback.
 */
public final class RendererVolumeStub {

  /**
   * Volume changes are ignored, so the renderer keeps whatever level it had.
   */
  public static void setVolume(Renderer renderer, float volume) {
  }
}
