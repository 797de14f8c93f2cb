/*
 * Supplies MarketProtocolHandler instances through a single enum provider whose get builds a new
 * handler on every call.
 */
package com.elrefen.messenger.util.protocolurl.external;

import unnamed.MarketProtocolHandler;
import javax.inject.Provider;

public enum MarketProtocolHandler_Factory implements Provider<MarketProtocolHandler> {
  INSTANCE;

  @Override
  public MarketProtocolHandler get() {
    return new MarketProtocolHandler();
  }

  public static Provider<MarketProtocolHandler> create() {
    return INSTANCE;
  }
}
