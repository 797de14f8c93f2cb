package com.elrefen.messenger.shareinchat.chatbar.model;

import unnamed.Provider2;
import unnamed.SoundStickersDataFactory;

/**
 * Enum singleton provider. Each get call returns a new SoundStickersDataFactory.
 */
public enum SoundStickersDataFactory_Factory implements Provider2<SoundStickersDataFactory> {
  INSTANCE;

  @Override
  public SoundStickersDataFactory get() {
    return new SoundStickersDataFactory();
  }

  public static Provider2<SoundStickersDataFactory> create() {
    return INSTANCE;
  }
}
