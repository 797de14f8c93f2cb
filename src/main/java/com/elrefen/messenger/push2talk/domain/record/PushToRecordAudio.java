/*
 * Drives one MediaRecorder per take. start() creates a uniquely named .m4a file in the cache's ptt
 * folder and begins recording. Then stop() keeps the file or cancel() deletes it, and each path
 * reports through the single listener, which must be set before start(). The recorder field is
 * non-null just while a take is in progress, so stop() and cancel() may only follow a successful
 * start().
 */
package com.elrefen.messenger.push2talk.domain.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.elrefen.ioc.ForApplication;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Records the microphone into an AAC file in the cache folder and reports the take to its one
 * listener.
 */
public class PushToRecordAudio {

  public interface Listener {

    void onStartRecording();

    void onStopRecording();

    void onRecordingIdle();

    void onRecordingProgress(int durationInSeconds, int currentAmplitude);

    void onFileRecorded(File file, int duration);

    void onRecordingAborted();

    void onRecordingDiscarded();

    void onRecordingLockChanged(boolean locked);
  }

  private final File folder;
  private Listener listener;
  private MediaRecorder mediaRecorder;
  private File file;
  private long startedAt;

  @Inject public PushToRecordAudio(@ForApplication Context context) {
    this.folder = new File(context.getCacheDir(), "ptt");
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public boolean isRecording() {
    return mediaRecorder != null;
  }

  public void start() {
    folder.mkdirs();
    file = new File(folder, UUID.randomUUID() + ".m4a");
    mediaRecorder = new MediaRecorder();
    try {
      mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
      mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
      mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
      mediaRecorder.setOutputFile(file.getAbsolutePath());
      mediaRecorder.prepare();
      mediaRecorder.start();
    } catch (IOException | RuntimeException e) {
      release();
      listener.onRecordingAborted();
      return;
    }
    startedAt = SystemClock.uptimeMillis();
    listener.onStartRecording();
  }

  public void stop() {
    // This is milliseconds since start(): for example, started at uptime 10000 and stopped at
    // 13500 gives 3500.
    int duration = (int) (SystemClock.uptimeMillis() - startedAt);
    try {
      mediaRecorder.stop();
    } catch (RuntimeException e) {
      release();
      file.delete();
      listener.onRecordingAborted();
      return;
    }
    release();
    listener.onStopRecording();
    listener.onFileRecorded(file, duration);
  }

  public void cancel() {
    listener.onRecordingDiscarded();
    try {
      mediaRecorder.stop();
    } catch (RuntimeException ignored) {
      // nothing usable was recorded
    }
    release();
    file.delete();
    listener.onStopRecording();
  }

  private void release() {
    mediaRecorder.release();
    mediaRecorder = null;
  }
}
