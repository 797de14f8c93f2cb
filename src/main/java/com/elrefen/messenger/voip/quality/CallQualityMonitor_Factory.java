package com.elrefen.messenger.voip.quality;

import unnamed.CallQualityMonitor;
import unnamed.Provider2;

public enum CallQualityMonitor_Factory implements Provider2<CallQualityMonitor> {
  INSTANCE;

  @Override
  public CallQualityMonitor get() {
    return new CallQualityMonitor();
  }

  public static Provider2<CallQualityMonitor> create() {
    return INSTANCE;
  }

}
