package com.elrefen.messenger.push2talk.domain.play;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds whether a push-to-talk recording is in progress, so playback can keep out of its way.
 */
@Singleton
public class Recorder {

  /**
   * Volatile, so a write on one thread is seen by readers on others.
   */
  private volatile boolean recording;

  @Inject public Recorder() {
  }

  public void setRecording(boolean recording) {
    this.recording = recording;
  }

  public boolean isRecording() {
    return recording;
  }
}
