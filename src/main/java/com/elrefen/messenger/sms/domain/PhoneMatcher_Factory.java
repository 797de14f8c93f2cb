/*
 * Single-constant enum Provider for PhoneMatcher: create() always hands back INSTANCE, while each
 * get() builds a fresh PhoneMatcher.
 */
package com.elrefen.messenger.sms.domain;

import javax.inject.Provider;
import unnamed.PhoneMatcher;

public enum PhoneMatcher_Factory implements Provider<PhoneMatcher> {
  INSTANCE;

  @Override
  public PhoneMatcher get() {
    return new PhoneMatcher();
  }

  public static Provider<PhoneMatcher> create() {
    return INSTANCE;
  }
}
