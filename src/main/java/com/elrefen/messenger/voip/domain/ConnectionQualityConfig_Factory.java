package com.elrefen.messenger.voip.domain;

import unnamed.ConnectionQualityConfig;
import unnamed.Provider2;

/**
 * Enum singleton provider. get() builds a new ConnectionQualityConfig on every call and caches
 * nothing.
 */
public enum ConnectionQualityConfig_Factory implements Provider2<ConnectionQualityConfig> {
  INSTANCE;

  public static Provider2<ConnectionQualityConfig> create() {
    return INSTANCE;
  }

  @Override public ConnectionQualityConfig get() {
    return new ConnectionQualityConfig();
  }
}
