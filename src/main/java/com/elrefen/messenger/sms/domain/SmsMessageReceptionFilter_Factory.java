package com.elrefen.messenger.sms.domain;

import unnamed.Factory;
import unnamed.SmsMessageReceptionFilter;

public enum SmsMessageReceptionFilter_Factory implements Factory<SmsMessageReceptionFilter> {
  INSTANCE;

  @Override
  public SmsMessageReceptionFilter get() {
    // Each get() creates a new filter, so callers never share filter state through this factory.
    return new SmsMessageReceptionFilter();
  }

  public static Factory<SmsMessageReceptionFilter> create() {
    return INSTANCE;
  }
}
