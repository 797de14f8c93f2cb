/*
 * Enum singleton implementing javax.inject.Provider; get() builds a new OwnProfileChangeDispatcher
 * on every call, and create() returns the shared INSTANCE.
 */
package com.elrefen.messenger.profile.domain.dispatcher;

import unnamed.OwnProfileChangeDispatcher;
import javax.inject.Provider;

public enum OwnProfileChangeDispatcher_Factory
    implements Provider<OwnProfileChangeDispatcher> {
  INSTANCE;

  @Override public OwnProfileChangeDispatcher get() {
    return new OwnProfileChangeDispatcher();
  }

  public static Provider<OwnProfileChangeDispatcher> create() {
    return INSTANCE;
  }
}
