package com.elrefen.messenger.shareinchat.chatbar.model;

import unnamed.HiddenPanelDataFactory;
import unnamed.Provider2;

/**
 * Enum singleton provider. Each get call returns a new HiddenPanelDataFactory.
 */
public enum HiddenPanelDataFactory_Factory implements Provider2<HiddenPanelDataFactory> {
  INSTANCE;

  @Override
  public HiddenPanelDataFactory get() {
    return new HiddenPanelDataFactory();
  }

  public static Provider2<HiddenPanelDataFactory> create() {
    return INSTANCE;
  }
}
