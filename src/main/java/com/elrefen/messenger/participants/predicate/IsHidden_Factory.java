package com.elrefen.messenger.participants.predicate;

import unnamed.IsHidden;
import unnamed.Provider2;

/**
 * Stateless provider held as a single enum constant; every get() builds a fresh IsHidden.
 */
public enum IsHidden_Factory implements Provider2<IsHidden> {
  INSTANCE;

  @Override public IsHidden get() {
    return new IsHidden();
  }

  public static Provider2<IsHidden> create() {
    return INSTANCE;
  }

}
