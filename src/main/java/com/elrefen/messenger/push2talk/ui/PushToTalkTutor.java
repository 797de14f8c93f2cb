package com.elrefen.messenger.push2talk.ui;

import android.content.SharedPreferences;

import com.elrefen.commons.storage.Global;

import javax.inject.Inject;

/**
 * Counts the user's push-to-talk takes, kept and aborted, so the tutorial knows how far the user
 * has come.
 */
public class PushToTalkTutor {

  static final String VALID_RECORDINGS = "ptt_tutor_valid_recordings";
  static final String ABORTED_RECORDINGS = "ptt_tutor_aborted_recordings";

  private final SharedPreferences preferences;

  @Inject public PushToTalkTutor(@Global SharedPreferences preferences) {
    this.preferences = preferences;
  }

  public void registerValidRecording() {
    increment(VALID_RECORDINGS);
  }

  public void registerAbortedRecording() {
    increment(ABORTED_RECORDINGS);
  }

  /**
   * 0 until the first valid take is registered.
   */
  public int getValidRecordings() {
    return preferences.getInt(VALID_RECORDINGS, 0);
  }

  private void increment(String key) {
    // A key never set counts as 0, so the first increment stores 1. apply() writes in the
    // background.
    preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
  }
}
