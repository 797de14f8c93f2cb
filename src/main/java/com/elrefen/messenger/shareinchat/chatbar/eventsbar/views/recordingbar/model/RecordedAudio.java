package com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.recordingbar.model;

/**
 * A finished push-to-talk take: the file's path and its length in milliseconds.
 */
public class RecordedAudio {

  public final String path;
  /**
   * Milliseconds, e.g. a 3.5 s take is 3500.
   */
  public final int duration;

  public RecordedAudio(String path, int duration) {
    this.path = path;
    this.duration = duration;
  }

  public String getPath() {
    return path;
  }

  public int getDuration() {
    return duration;
  }
}
