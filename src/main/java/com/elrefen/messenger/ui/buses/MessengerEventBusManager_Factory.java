package com.elrefen.messenger.ui.buses;

import unnamed.MessengerEventBusManager;
import unnamed.Provider2;

/**
 * Stateless singleton provider. Each get() call builds a new MessengerEventBusManager.
 */
public enum MessengerEventBusManager_Factory implements Provider2<MessengerEventBusManager> {
  INSTANCE;

  @Override
  public MessengerEventBusManager get() {
    return new MessengerEventBusManager();
  }

  public static Provider2<MessengerEventBusManager> create() {
    return INSTANCE;
  }
}
