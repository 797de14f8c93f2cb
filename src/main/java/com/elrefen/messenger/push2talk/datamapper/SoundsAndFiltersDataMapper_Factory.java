package com.elrefen.messenger.push2talk.datamapper;

import unnamed.Provider2;
import unnamed.SoundsAndFiltersDataMapper;

/**
 * Enum singleton provider; every get() builds a new SoundsAndFiltersDataMapper, so instances are
 * not shared.
 */
public enum SoundsAndFiltersDataMapper_Factory
    implements Provider2<SoundsAndFiltersDataMapper> {
  INSTANCE;

  @Override public SoundsAndFiltersDataMapper get() {
    return new SoundsAndFiltersDataMapper();
  }

  public static Provider2<SoundsAndFiltersDataMapper> create() {
    return INSTANCE;
  }
}
