/*
 * Enum singleton Provider: each get call builds a new QualityLevelMapper, and create hands out the
 * one shared INSTANCE.
 */
package com.elrefen.messenger.voip.quality;

import javax.inject.Provider;
import unnamed.QualityLevelMapper;

public enum QualityLevelMapper_Factory implements Provider<QualityLevelMapper> {
  INSTANCE;

  @Override
  public QualityLevelMapper get() {
    return new QualityLevelMapper();
  }

  public static Provider<QualityLevelMapper> create() {
    return INSTANCE;
  }

}
