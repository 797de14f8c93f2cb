package com.elrefen.messenger.sms.domain;

import unnamed.Factory;
import unnamed.PhoneMatcher;

public enum PhoneMatcher_Factory implements Factory<PhoneMatcher> {
  INSTANCE;

  @Override
  public PhoneMatcher get() {
    // Returns a new PhoneMatcher on every call; the enum itself is the only shared instance.
    return new PhoneMatcher();
  }

  public static Factory<PhoneMatcher> create() {
    return INSTANCE;
  }
}
