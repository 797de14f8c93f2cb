/*
 * Registers a Provider singleton whose get call builds a new MessengerEventBusManager each time,
 * so callers never share one instance.
 */
package com.elrefen.messenger.ui.buses;

import unnamed.MessengerEventBusManager;
import javax.inject.Provider;

public enum MessengerEventBusManager_Factory implements Provider<MessengerEventBusManager> {
  INSTANCE;

  @Override
  public MessengerEventBusManager get() {
    return new MessengerEventBusManager();
  }

  public static Provider<MessengerEventBusManager> create() {
    return INSTANCE;
  }
}
