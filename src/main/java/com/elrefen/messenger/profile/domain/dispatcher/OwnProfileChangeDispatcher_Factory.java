package com.elrefen.messenger.profile.domain.dispatcher;

import unnamed.OwnProfileChangeDispatcher;
import unnamed.Provider2;

/**
 * Enum singleton provider; every get() builds a new OwnProfileChangeDispatcher, so instances are
 * not shared.
 */
public enum OwnProfileChangeDispatcher_Factory
    implements Provider2<OwnProfileChangeDispatcher> {
  INSTANCE;

  @Override public OwnProfileChangeDispatcher get() {
    return new OwnProfileChangeDispatcher();
  }

  public static Provider2<OwnProfileChangeDispatcher> create() {
    return INSTANCE;
  }
}
