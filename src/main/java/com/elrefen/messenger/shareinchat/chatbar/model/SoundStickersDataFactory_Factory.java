/*
 * Singleton provider for dependency injection: every get() builds a new SoundStickersDataFactory,
 * while create() returns the shared INSTANCE.
 */
package com.elrefen.messenger.shareinchat.chatbar.model;

import javax.inject.Provider;
import unnamed.SoundStickersDataFactory;

public enum SoundStickersDataFactory_Factory implements Provider<SoundStickersDataFactory> {
  INSTANCE;

  @Override
  public SoundStickersDataFactory get() {
    return new SoundStickersDataFactory();
  }

  public static Provider<SoundStickersDataFactory> create() {
    return INSTANCE;
  }
}
