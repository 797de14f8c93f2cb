package com.elrefen.messenger.profile.ui.action;

import unnamed.OpenMainWithOwnProfileActionProvider;
import unnamed.Provider2;

/**
 * Enum singleton provider; every get() builds a new OpenMainWithOwnProfileActionProvider, so
 * instances are not shared.
 */
public enum OpenMainWithOwnProfileActionProvider_Factory
    implements Provider2<OpenMainWithOwnProfileActionProvider> {
  INSTANCE;

  @Override public OpenMainWithOwnProfileActionProvider get() {
    return new OpenMainWithOwnProfileActionProvider();
  }

  public static Provider2<OpenMainWithOwnProfileActionProvider> create() {
    return INSTANCE;
  }
}
