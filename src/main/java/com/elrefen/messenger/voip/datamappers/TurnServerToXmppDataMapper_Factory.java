package com.elrefen.messenger.voip.datamappers;

import unnamed.Provider2;
import unnamed.TurnServerToXmppDataMapper;

/**
 * Enum singleton provider. get() returns a new TurnServerToXmppDataMapper on every call and caches
 * nothing.
 */
public enum TurnServerToXmppDataMapper_Factory implements Provider2<TurnServerToXmppDataMapper> {
  INSTANCE;

  public static Provider2<TurnServerToXmppDataMapper> create() {
    return INSTANCE;
  }

  @Override public TurnServerToXmppDataMapper get() {
    return new TurnServerToXmppDataMapper();
  }
}
