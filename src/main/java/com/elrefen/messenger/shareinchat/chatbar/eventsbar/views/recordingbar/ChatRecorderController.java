/*
 * Connects the push-to-record button logic to a chat-level listener. The constructor builds its
 * own PushToRecordButtonController and registers this instance as its button listener, so each
 * button event arrives here and is forwarded to the ChatRecorderListener. On the way, it keeps the
 * Recorder's recording flag in step with start and lock changes, and it reports aborted and valid
 * recordings to the tutor. startRecording, stopRecording and cancelRecording work in the other
 * direction and drive the button controller. Every forward uses the listener without a null check,
 * so setListener must be called before any recording event arrives.
 */
package com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.recordingbar;

import android.os.Handler;

import com.elrefen.commons.concurrent.MainThread;
import com.elrefen.messenger.push2talk.domain.play.Recorder;
import com.elrefen.messenger.push2talk.domain.record.PushToRecordAudio;
import com.elrefen.messenger.push2talk.domain.record.PushToRecordPushToTalk;
import com.elrefen.messenger.push2talk.ui.PushToTalkTutor;
import com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.recordingbar.model.RecordedAudio;

import javax.inject.Inject;

public class ChatRecorderController implements PushToRecordButtonController.RecorderButtonListener {

  public final Recorder recorder;
  public final PushToTalkTutor tutor;
  public ChatRecorderListener listener;
  public final PushToRecordButtonController buttonController;

  @Inject public ChatRecorderController(MainThread mainThread, Handler handler,
      @PushToRecordPushToTalk PushToRecordAudio pushToRecordAudio, Recorder recorder,
      PushToTalkTutor tutor) {
    this.recorder = recorder;
    this.tutor = tutor;
    // The controller is built from the injected parts and immediately wired to this instance, so
    // every button callback lands in the methods below.
    buttonController = new PushToRecordButtonController(mainThread, handler, pushToRecordAudio);
    buttonController.setButtonListener(this);
  }

  public void setListener(ChatRecorderListener listener) {
    this.listener = listener;
  }

  @Override public void onRecordingAborted() {
    tutor.registerAbortedRecording();
    listener.onRecordingAborted();
  }

  @Override public void onRecordingProgress(int durationInSeconds, int currentAmplitude) {
    listener.onRecordingProgress(durationInSeconds, currentAmplitude);
  }

  @Override public void onAudioRecorded(String fileName, String path, int durationInMilisenconds) {
    // Recordings of one second or less are dropped
    if (durationInMilisenconds > 1000) {
      tutor.registerValidRecording();
      // For example, 1500 ms counts as a valid recording and the listener receives the path with
      // 1500; exactly 1000 ms reaches neither the tutor nor the listener.
      listener.onAudioRecorded(new RecordedAudio(path, durationInMilisenconds));
    }
  }

  @Override public void onRecordingDiscarded() {
    listener.onRecordingDiscarded();
  }

  @Override public void onRecordingLockChanged() {
    listener.onRecordingLockChanged();
    // The listener is told first, then the Recorder flag is cleared; onStartRecording is the only
    // place that sets the flag back to true.
    recorder.setRecording(false);
  }

  @Override public void onStartRecording() {
    recorder.setRecording(true);
    listener.onStartRecording();
  }

  @Override public void onRecordingIdle() {
    listener.onRecordingIdle();
  }

  public void cancelRecording() {
    // Cancels instead of stopping, and it also clears the press flag, so a delayed start that is
    // still pending does nothing.
    buttonController.cancelRecording();
  }

  public PushToTalkTutor getTutor() {
    return tutor;
  }

  public void startRecording() {
    // Only records a press; the button controller starts recording 200 ms later if the press has
    // not been released by then.
    buttonController.onPressDown();
  }

  public void stopRecording() {
    // Stops a recording that is in progress; a release before the 200 ms delay only clears the
    // press flag, so recording never starts.
    buttonController.releaseRecording();
  }

  public interface ChatRecorderListener {

    void onRecordingAborted();

    void onRecordingProgress(int durationInSeconds, int currentAmplitude);

    void onAudioRecorded(RecordedAudio recordedAudio);

    void onRecordingDiscarded();

    void onRecordingLockChanged();

    void onStartRecording();

    void onRecordingIdle();
  }
}
