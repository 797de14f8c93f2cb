/*
 * Supplies WhatsappProtocolHandler instances through a single enum provider whose get builds a new
 * handler on every call, with no shared state.
 */
package com.elrefen.messenger.util.protocolurl.external;

import javax.inject.Provider;
import unnamed.WhatsappProtocolHandler;

public enum WhatsappProtocolHandler_Factory implements Provider<WhatsappProtocolHandler> {
  INSTANCE;

  @Override
  public WhatsappProtocolHandler get() {
    return new WhatsappProtocolHandler();
  }

  public static Provider<WhatsappProtocolHandler> create() {
    return INSTANCE;
  }
}
