package com.elrefen.messenger.notifications.gcm.ioc;

import unnamed.PushEnabledChecker;
import javax.inject.Provider;

public enum PushEnabledChecker_Factory implements Provider<PushEnabledChecker> {

  INSTANCE;

  @Override
  public PushEnabledChecker get() {
    return new PushEnabledChecker();
  }

  public static Provider<PushEnabledChecker> create() {
    return INSTANCE;
  }
}
