/*
 * Enum singleton provider: create() returns the sole instance, and each get() builds a new
 * EndpointProvider.
 */
package com.elrefen.logging.debug.neo;

import unnamed.EndpointProvider;
import javax.inject.Provider;

public enum EndpointProvider_Factory implements Provider<EndpointProvider> {
  INSTANCE;

  @Override
  public EndpointProvider get() {
    return new EndpointProvider();
  }

  public static Provider<EndpointProvider> create() {
    return INSTANCE;
  }
}
