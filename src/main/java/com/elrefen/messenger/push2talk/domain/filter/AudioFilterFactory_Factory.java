/*
 * Enum singleton implementing javax.inject.Provider; get() builds a new AudioFilterFactory per
 * call, and create() returns INSTANCE.
 */
package com.elrefen.messenger.push2talk.domain.filter;

import unnamed.AudioFilterFactory;
import javax.inject.Provider;

public enum AudioFilterFactory_Factory
    implements Provider<AudioFilterFactory> {
  INSTANCE;

  @Override public AudioFilterFactory get() {
    return new AudioFilterFactory();
  }

  public static Provider<AudioFilterFactory> create() {
    return INSTANCE;
  }
}
