package com.elrefen.messenger.voip.ui.component.networkquality;

import unnamed.Provider2;
import unnamed.QualityLevelUiMapper;

/**
 * Singleton provider; every get() builds a new mapper, nothing is cached.
 */
public enum QualityLevelUiMapper_Factory implements Provider2<QualityLevelUiMapper> {
  INSTANCE;

  @Override public QualityLevelUiMapper get() {
    return new QualityLevelUiMapper();
  }

  public static Provider2<QualityLevelUiMapper> create() {
    return INSTANCE;
  }
}
