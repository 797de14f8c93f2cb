/*
 * Singleton provider for dependency injection: every get() builds a new SendButtonModeFactory,
 * while create() returns the one shared INSTANCE.
 */
package com.elrefen.messenger.shareinchat.chatbar.inputbar.view.sendbutton.mode;

import javax.inject.Provider;
import unnamed.SendButtonModeFactory;

public enum SendButtonModeFactory_Factory implements Provider<SendButtonModeFactory> {
  INSTANCE;

  @Override
  public SendButtonModeFactory get() {
    return new SendButtonModeFactory();
  }

  public static Provider<SendButtonModeFactory> create() {
    return INSTANCE;
  }
}
