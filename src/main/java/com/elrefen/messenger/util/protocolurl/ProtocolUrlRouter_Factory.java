/*
 * Supplies ProtocolUrlRouter instances through a single enum provider whose get builds a new
 * router on every call.
 */
package com.elrefen.messenger.util.protocolurl;

import unnamed.ProtocolUrlRouter;
import javax.inject.Provider;

public enum ProtocolUrlRouter_Factory implements Provider<ProtocolUrlRouter> {
  INSTANCE;

  @Override
  public ProtocolUrlRouter get() {
    return new ProtocolUrlRouter();
  }

  public static Provider<ProtocolUrlRouter> create() {
    return INSTANCE;
  }
}
