package com.elrefen.messenger.voip.quality;

import unnamed.Provider2;
import unnamed.QualityLevelMapper;

public enum QualityLevelMapper_Factory implements Provider2<QualityLevelMapper> {
  INSTANCE;

  @Override
  public QualityLevelMapper get() {
    // Builds a new mapper on every call; only the factory is a singleton.
    return new QualityLevelMapper();
  }

  public static Provider2<QualityLevelMapper> create() {
    return INSTANCE;
  }

}
