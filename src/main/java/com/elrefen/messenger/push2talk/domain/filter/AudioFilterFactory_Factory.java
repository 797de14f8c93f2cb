package com.elrefen.messenger.push2talk.domain.filter;

import unnamed.AudioFilterFactory;
import unnamed.Provider2;

/**
 * Enum singleton provider; every get() builds a new AudioFilterFactory, so instances are not
 * shared.
 */
public enum AudioFilterFactory_Factory
    implements Provider2<AudioFilterFactory> {
  INSTANCE;

  @Override public AudioFilterFactory get() {
    return new AudioFilterFactory();
  }

  public static Provider2<AudioFilterFactory> create() {
    return INSTANCE;
  }
}
