package com.elrefen.messenger.voip.core.stats.observers;

import unnamed.AudioVolumeObserver;
import unnamed.Provider2;

/**
 * Enum singleton provider. get() builds a new AudioVolumeObserver on every call and caches
 * nothing.
 */
public enum AudioVolumeObserver_Factory implements Provider2<AudioVolumeObserver> {
  INSTANCE;

  public static Provider2<AudioVolumeObserver> create() {
    return INSTANCE;
  }

  @Override public AudioVolumeObserver get() {
    return new AudioVolumeObserver();
  }
}
