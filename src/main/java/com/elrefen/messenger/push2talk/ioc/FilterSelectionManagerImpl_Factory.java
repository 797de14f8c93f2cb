/*
 * Enum singleton implementing javax.inject.Provider; get() builds a new FilterSelectionManagerImpl
 * per call, and create() returns INSTANCE.
 */
package com.elrefen.messenger.push2talk.ioc;

import unnamed.FilterSelectionManagerImpl;
import javax.inject.Provider;

public enum FilterSelectionManagerImpl_Factory
    implements Provider<FilterSelectionManagerImpl> {
  INSTANCE;

  @Override public FilterSelectionManagerImpl get() {
    return new FilterSelectionManagerImpl();
  }

  public static Provider<FilterSelectionManagerImpl> create() {
    return INSTANCE;
  }
}
