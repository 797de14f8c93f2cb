/*
 * Hands out a new AudioVolumeObserver on each get(); create() returns the single enum instance, so
 * one provider serves every caller.
 */
package com.elrefen.messenger.voip.core.stats.observers;

import unnamed.AudioVolumeObserver;
import javax.inject.Provider;

public enum AudioVolumeObserver_Factory implements Provider<AudioVolumeObserver> {
  INSTANCE;

  public static Provider<AudioVolumeObserver> create() {
    return INSTANCE;
  }

  @Override public AudioVolumeObserver get() {
    return new AudioVolumeObserver();
  }
}
