/*
 * Singleton provider for dependency injection: every get() builds a new HiddenPanelDataFactory,
 * while create() returns the shared INSTANCE.
 */
package com.elrefen.messenger.shareinchat.chatbar.model;

import unnamed.HiddenPanelDataFactory;
import javax.inject.Provider;

public enum HiddenPanelDataFactory_Factory implements Provider<HiddenPanelDataFactory> {
  INSTANCE;

  @Override
  public HiddenPanelDataFactory get() {
    return new HiddenPanelDataFactory();
  }

  public static Provider<HiddenPanelDataFactory> create() {
    return INSTANCE;
  }
}
