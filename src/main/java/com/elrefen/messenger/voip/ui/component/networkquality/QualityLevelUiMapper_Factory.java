/*
 * Singleton Provider whose get builds a new QualityLevelUiMapper on every call; create returns the
 * single enum instance.
 */
package com.elrefen.messenger.voip.ui.component.networkquality;

import javax.inject.Provider;
import unnamed.QualityLevelUiMapper;

public enum QualityLevelUiMapper_Factory implements Provider<QualityLevelUiMapper> {
  INSTANCE;

  @Override public QualityLevelUiMapper get() {
    return new QualityLevelUiMapper();
  }

  public static Provider<QualityLevelUiMapper> create() {
    return INSTANCE;
  }
}
