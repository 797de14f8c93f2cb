/*
 * Holds static no-op versions of Player.EventListener callbacks. Each takes the listener first and
 * returns at once without reading any argument. There are no fields, so calls share no state and
 * their order does not matter.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Empty bodies of the Player.EventListener default callbacks.
 */
public final class PlayerListenerStubs {
  public static void onRepeatModeChanged(Player.EventListener listener, int repeatMode) {
  }

  /**
   * The error is neither rethrown nor kept.
   */
  public static void onPlayerError(Player.EventListener listener, ExoPlaybackException error) {
  }

  public static void onPlaybackParametersChanged(Player.EventListener listener, PlaybackParameters playbackParameters) {
  }

  public static void onTracksChanged(Player.EventListener listener, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
  }

  /**
   * The timeline, manifest and reason are all ignored, so a null manifest is handled like any
   * other.
   */
  public static void onTimelineChanged(Player.EventListener listener, Timeline timeline, Object manifest, int reason) {
  }

  /**
   * Takes only the listener and does nothing with it.
   */
  public static void onSeekProcessed(Player.EventListener listener) {
  }

  public static void onLoadingChanged(Player.EventListener listener, boolean isLoading) {
  }

  public static void onPlayerStateChanged(Player.EventListener listener, boolean playWhenReady, int playbackState) {
  }

  public static void onPositionDiscontinuity(Player.EventListener listener, int reason) {
  }
}
