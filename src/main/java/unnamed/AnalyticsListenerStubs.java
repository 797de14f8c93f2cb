/*
 * Collects static no-op handlers for ExoPlayer AnalyticsListener events. Each method takes the
 * listener as its first argument, every one but the first also takes the event's EventTime and
 * payload, and each returns at once without reading any of them. The class has no fields, so calls
 * share no state, need no order and may repeat any number of times with no result. No argument is
 * dereferenced, so null values for the listener or any payload raise no exception.
 */
package unnamed;

import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;

public final class AnalyticsListenerStubs {
  /**
   * Takes only the listener, with no EventTime, and returns without touching it.
   */
  public static void onAnalyticsNoop(AnalyticsListener listener) {
  }

  public static void onMediaItemTransition(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
  }

  public static void onSeekProcessedEvent(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
  }

  public static void onDrmSessionAcquired(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
  }

  /**
   * The discarded MediaLoadData is neither inspected nor kept.
   */
  public static void onUpstreamDiscarded(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaSourceEventListener.MediaLoadData mediaLoadData) {
  }

  public static void onSurfaceSizeChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int width, int height) {
  }

  public static void onDrmKeysLoaded(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
  }

  public static void onPlaybackSuppressed(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
  }

  public static void onPlaybackParametersEvent(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, PlaybackParameters playbackParameters) {
  }

  /**
   * Neither the LoadEventInfo nor the MediaLoadData is recorded, so the later completed, canceled
   * or error calls have no earlier start to match against.
   */
  public static void onLoadStarted(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
  }

  public static void onDecoderInitialized(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int i, String string, long l) {
  }

  public static void onPositionDiscontinuityEvent(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
  }

  public static void onTimelineChangedEvent(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int reason) {
  }

  /**
   * The ExoPlaybackException is neither rethrown nor stored, so a player error reported here ends
   * with no effect.
   */
  public static void onPlayerErrorEvent(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, ExoPlaybackException exoPlaybackException) {
  }

  public static void onDecoderEnabled(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int i, DecoderCounters decoderCounters) {
  }

  public static void onLoadCanceled(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
  }

  public static void onIsPlayingChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean isPlaying) {
  }

  public static void onDecoderDisabled(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int i, DecoderCounters decoderCounters) {
  }

  /**
   * playWhenReady and playbackState are not compared with earlier values, since no previous state
   * is kept.
   */
  public static void onPlayerStateChangedEvent(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean playWhenReady, int playbackState) {
  }

  /**
   * The bitrate estimate and the two numbers before it are dropped; nothing is averaged across
   * calls.
   */
  public static void onBandwidthEstimate(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int i, long l, long bitrateEstimate) {
  }

  public static void onSeekStarted(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
  }

  public static void onDrmSessionReleased(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
  }

  /**
   * The Exception is swallowed: it is not thrown, logged or kept.
   */
  public static void onDrmSessionError(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Exception exception) {
  }

  /**
   * Width, height, rotation and pixel ratio are all ignored, so a zero or negative size causes no
   * error here.
   */
  public static void onVideoSizeChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
  }

  /**
   * No running total of dropped frames is kept, so each call is independent of earlier ones.
   */
  public static void onDroppedVideoFrames(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int droppedFrames, long elapsedMs) {
  }

  /**
   * Neither array is walked, so an empty or null array is handled the same as a full one.
   */
  public static void onTracksChangedEvent(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, TrackGroupArray groups, TrackSelectionArray selections) {
  }

  public static void onDownstreamFormatChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaSourceEventListener.MediaLoadData mediaLoadData) {
  }

  public static void onLoadCompleted(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
  }

  public static void onSeekCompleted(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
  }

  public static void onPlaybackStateChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int i) {
  }

  public static void onDecoderInputFormatChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int i, Format format) {
  }

  /**
   * Both the IOException and wasCanceled are ignored, so canceled and uncanceled load errors end
   * the same way, with no effect.
   */
  public static void onLoadError(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData, IOException ioException, boolean wasCanceled) {
  }

  /**
   * elapsedSinceLastFeedMs and the other values pass through unread.
   */
  public static void onAudioUnderrun(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int i, long l, long elapsedSinceLastFeedMs) {
  }

  public static void onAudioSessionIdChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int audioSessionId) {
  }

  public static void onRepeatModeEvent(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int repeatMode) {
  }

  /**
   * The Surface is not held, so no reference to it outlives the call.
   */
  public static void onRenderedFirstFrame(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Surface surface) {
  }

  /**
   * The Metadata entries are neither iterated nor stored.
   */
  public static void onMetadata(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Metadata metadata) {
  }
}
