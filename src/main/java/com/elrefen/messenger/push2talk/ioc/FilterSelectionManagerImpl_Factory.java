package com.elrefen.messenger.push2talk.ioc;

import unnamed.FilterSelectionManagerImpl;
import unnamed.Provider2;

/**
 * Enum singleton provider; every get() builds a new FilterSelectionManagerImpl, so instances are
 * not shared.
 */
public enum FilterSelectionManagerImpl_Factory
    implements Provider2<FilterSelectionManagerImpl> {
  INSTANCE;

  @Override public FilterSelectionManagerImpl get() {
    return new FilterSelectionManagerImpl();
  }

  public static Provider2<FilterSelectionManagerImpl> create() {
    return INSTANCE;
  }
}
