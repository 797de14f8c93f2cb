package com.elrefen.messenger.shareinchat.chatbar.inputbar.view.sendbutton.mode;

import unnamed.Provider2;
import unnamed.SendButtonModeFactory;

/**
 * Enum singleton provider. create always returns INSTANCE, and get builds a new factory each call.
 */
public enum SendButtonModeFactory_Factory implements Provider2<SendButtonModeFactory> {
  INSTANCE;

  @Override
  public SendButtonModeFactory get() {
    return new SendButtonModeFactory();
  }

  public static Provider2<SendButtonModeFactory> create() {
    return INSTANCE;
  }
}
