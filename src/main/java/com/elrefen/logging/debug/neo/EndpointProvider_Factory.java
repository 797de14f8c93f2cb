package com.elrefen.logging.debug.neo;

import unnamed.EndpointProvider;
import unnamed.Provider2;

/**
 * Only one factory instance exists, but every get() call builds a new EndpointProvider.
 */
public enum EndpointProvider_Factory implements Provider2<EndpointProvider> {
  INSTANCE;

  @Override
  public EndpointProvider get() {
    return new EndpointProvider();
  }

  public static Provider2<EndpointProvider> create() {
    return INSTANCE;
  }
}
