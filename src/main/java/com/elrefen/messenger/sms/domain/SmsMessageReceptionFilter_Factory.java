/*
 * Single-constant enum Provider for SmsMessageReceptionFilter; create() returns the shared
 * INSTANCE.
 */
package com.elrefen.messenger.sms.domain;

import javax.inject.Provider;
import unnamed.SmsMessageReceptionFilter;

public enum SmsMessageReceptionFilter_Factory implements Provider<SmsMessageReceptionFilter> {
  INSTANCE;

  @Override
  public SmsMessageReceptionFilter get() {
    // Every call constructs a new filter; nothing is cached.
    return new SmsMessageReceptionFilter();
  }

  public static Provider<SmsMessageReceptionFilter> create() {
    return INSTANCE;
  }
}
