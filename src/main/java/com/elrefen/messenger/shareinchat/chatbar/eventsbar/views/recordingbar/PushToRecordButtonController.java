/*
 * Turns presses and releases of a record button into calls on a PushToRecordAudio, and passes that
 * component's events on to a single RecorderButtonListener. A press sets a flag and schedules a
 * start 200 ms later on the injected Handler; a release or a cancel clears the flag and stops or
 * cancels any recording in progress. Audio callbacks are reposted to the main thread through
 * MainThread, except onRecordingAborted, which calls the listener directly. The discardRecording
 * flag is set by a discard and cleared at start and at stop, and while it is set, onFileRecorded
 * is ignored.
 */
package com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.recordingbar;

import android.os.Handler;

import com.elrefen.commons.concurrent.MainThread;
import com.elrefen.messenger.push2talk.domain.record.PushToRecordAudio;
import com.elrefen.messenger.push2talk.domain.record.PushToRecordPushToTalk;

import java.io.File;

import javax.inject.Inject;

public class PushToRecordButtonController implements PushToRecordAudio.Listener {

  public final PushToRecordAudio pushToRecordAudio;
  public RecorderButtonListener buttonListener;
  public final Handler handler;
  public final MainThread mainThread;
  public boolean pressed = false;
  public boolean discardRecording = false;

  @Inject public PushToRecordButtonController(MainThread mainThread, Handler handler,
      @PushToRecordPushToTalk PushToRecordAudio pushToRecordAudio) {
    this.pushToRecordAudio = pushToRecordAudio;
    this.handler = handler;
    this.mainThread = mainThread;
    // Registration happens during construction, but the posted lambdas read buttonListener only
    // when they run, so setButtonListener must be called before the first audio event is
    // delivered.
    pushToRecordAudio.setListener(this);
  }

  public void setButtonListener(RecorderButtonListener buttonListener) {
    this.buttonListener = buttonListener;
  }

  @Override public void onStartRecording() {
    discardRecording = false;
    mainThread.post(() -> buttonListener.onStartRecording());
  }

  @Override public void onStopRecording() {
    mainThread.post(() -> buttonListener.onRecordingIdle());
    // The flag is cleared after idle is posted, so a discard mutes only file callbacks that arrive
    // before the next stop or start.
    discardRecording = false;
  }

  public void cancelRecording() {
    pressed = false;
    if (pushToRecordAudio.isRecording()) pushToRecordAudio.cancel();
  }

  public final void startRecordingIfPressed() {
    if (pressed && !pushToRecordAudio.isRecording()) pushToRecordAudio.start();
  }

  public void onPressDown() {
    pressed = true;
    // For example, a press at t=0 and a release at t=150 ms leave pressed false at t=200, so
    // startRecordingIfPressed does nothing. Each press posts its own delayed check, and a release
    // does not remove it.
    handler.postDelayed(this::startRecordingIfPressed, 200);
  }

  public void releaseRecording() {
    pressed = false;
    if (pushToRecordAudio.isRecording()) pushToRecordAudio.stop();
  }

  @Override public void onRecordingIdle() {
  }

  @Override public void onRecordingProgress(int durationInSeconds, int currentAmplitude) {
    mainThread.post(
        () -> buttonListener.onRecordingProgress(durationInSeconds, currentAmplitude));
  }

  @Override public void onFileRecorded(File file, int duration) {
    if (discardRecording) return;
    mainThread.post(() -> {
      String fileName = file.getName();
      // Removes everything from the last dot onward, so "clip.m4a" becomes "clip"; a name with no
      // dot makes lastIndexOf return -1, and substring then throws inside the posted task.
      fileName = fileName.substring(0, fileName.lastIndexOf('.'));
      buttonListener.onAudioRecorded(fileName, file.getAbsolutePath(), duration);
    });
  }

  @Override public void onRecordingAborted() {
    // This call is not posted, so it runs on whatever thread the audio component calls from. The
    // names are crossed: an abort here reaches the listener as a discard, and onRecordingDiscarded
    // below reaches it as an abort.
    buttonListener.onRecordingDiscarded();
  }

  @Override public void onRecordingDiscarded() {
    // The flag is set before the abort is posted, so an onFileRecorded that follows right away is
    // already ignored.
    discardRecording = true;
    mainThread.post(() -> buttonListener.onRecordingAborted());
  }

  @Override public void onRecordingLockChanged(boolean locked) {
    // The locked value is dropped; the listener only learns that the lock changed.
    mainThread.post(() -> buttonListener.onRecordingLockChanged());
  }

  public interface RecorderButtonListener {

    void onRecordingAborted();

    void onRecordingProgress(int durationInSeconds, int currentAmplitude);

    void onAudioRecorded(String id, String filename, int duration);

    void onRecordingDiscarded();

    void onRecordingLockChanged();

    void onStartRecording();

    void onRecordingIdle();
  }
}
