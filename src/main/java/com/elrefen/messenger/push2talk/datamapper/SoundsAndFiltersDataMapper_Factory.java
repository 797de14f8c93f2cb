/*
 * Enum singleton implementing javax.inject.Provider; get() builds a new SoundsAndFiltersDataMapper
 * on every call, and create() returns the shared INSTANCE.
 */
package com.elrefen.messenger.push2talk.datamapper;

import javax.inject.Provider;
import unnamed.SoundsAndFiltersDataMapper;

public enum SoundsAndFiltersDataMapper_Factory
    implements Provider<SoundsAndFiltersDataMapper> {
  INSTANCE;

  @Override public SoundsAndFiltersDataMapper get() {
    return new SoundsAndFiltersDataMapper();
  }

  public static Provider<SoundsAndFiltersDataMapper> create() {
    return INSTANCE;
  }
}
