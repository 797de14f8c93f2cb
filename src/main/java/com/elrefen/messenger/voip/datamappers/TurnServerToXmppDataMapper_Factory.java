/*
 * Provider for TurnServerToXmppDataMapper: create() returns the one enum constant, and each get()
 * constructs a new mapper with no arguments.
 */
package com.elrefen.messenger.voip.datamappers;

import javax.inject.Provider;
import unnamed.TurnServerToXmppDataMapper;

public enum TurnServerToXmppDataMapper_Factory implements Provider<TurnServerToXmppDataMapper> {
  INSTANCE;

  public static Provider<TurnServerToXmppDataMapper> create() {
    return INSTANCE;
  }

  @Override public TurnServerToXmppDataMapper get() {
    return new TurnServerToXmppDataMapper();
  }
}
