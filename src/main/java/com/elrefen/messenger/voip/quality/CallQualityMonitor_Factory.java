/*
 * Enum singleton Provider: each get call builds a new CallQualityMonitor, and create hands out the
 * one shared INSTANCE.
 */
package com.elrefen.messenger.voip.quality;

import unnamed.CallQualityMonitor;
import javax.inject.Provider;

public enum CallQualityMonitor_Factory implements Provider<CallQualityMonitor> {
  INSTANCE;

  @Override
  public CallQualityMonitor get() {
    return new CallQualityMonitor();
  }

  public static Provider<CallQualityMonitor> create() {
    return INSTANCE;
  }

}
