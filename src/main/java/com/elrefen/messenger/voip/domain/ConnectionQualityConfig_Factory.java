/*
 * Enum-singleton provider; get() returns a new ConnectionQualityConfig per call, so callers
 * receive separate instances rather than a shared one.
 */
package com.elrefen.messenger.voip.domain;

import unnamed.ConnectionQualityConfig;
import javax.inject.Provider;

public enum ConnectionQualityConfig_Factory implements Provider<ConnectionQualityConfig> {
  INSTANCE;

  public static Provider<ConnectionQualityConfig> create() {
    return INSTANCE;
  }

  @Override public ConnectionQualityConfig get() {
    return new ConnectionQualityConfig();
  }
}
