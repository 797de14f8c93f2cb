/*
 * Callbacks that a recording bar sends to its owner: recording start, idle, abort, and a finished
 * RecordedAudio.
 */
package com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.recordingbar.view;

import com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.recordingbar.model.RecordedAudio;

public interface RecordingBarListener {

  void onRecordingAborted();

  void onAudioRecorded(RecordedAudio recordedAudio);

  void onRecordingIdle();

  void onStartRecording();
}
