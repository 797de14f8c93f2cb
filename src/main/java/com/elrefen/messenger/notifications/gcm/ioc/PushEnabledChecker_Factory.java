package com.elrefen.messenger.notifications.gcm.ioc;

import unnamed.PushEnabledChecker;
import unnamed.Provider2;

public enum PushEnabledChecker_Factory implements Provider2<PushEnabledChecker> {

  INSTANCE;

  @Override
  public PushEnabledChecker get() {
    return new PushEnabledChecker();
  }

  public static Provider2<PushEnabledChecker> create() {
    return INSTANCE;
  }
}
