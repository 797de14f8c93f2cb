/*
 * Single-constant enum provider: each get call builds a new IsHidden, while create returns the
 * shared INSTANCE.
 */
package com.elrefen.messenger.participants.predicate;

import unnamed.IsHidden;
import javax.inject.Provider;

public enum IsHidden_Factory implements Provider<IsHidden> {
  INSTANCE;

  @Override public IsHidden get() {
    return new IsHidden();
  }

  public static Provider<IsHidden> create() {
    return INSTANCE;
  }

}
