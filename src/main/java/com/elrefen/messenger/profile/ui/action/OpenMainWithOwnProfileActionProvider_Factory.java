/*
 * Enum singleton implementing javax.inject.Provider; get() builds a new
 * OpenMainWithOwnProfileActionProvider on every call, and create() returns the shared INSTANCE.
 */
package com.elrefen.messenger.profile.ui.action;

import unnamed.OpenMainWithOwnProfileActionProvider;
import javax.inject.Provider;

public enum OpenMainWithOwnProfileActionProvider_Factory
    implements Provider<OpenMainWithOwnProfileActionProvider> {
  INSTANCE;

  @Override public OpenMainWithOwnProfileActionProvider get() {
    return new OpenMainWithOwnProfileActionProvider();
  }

  public static Provider<OpenMainWithOwnProfileActionProvider> create() {
    return INSTANCE;
  }
}
