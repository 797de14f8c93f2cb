/*
 * Single-instance provider: get builds a new DialerKeyTone on every call, and create returns the
 * one enum constant.
 */
package com.elrefen.messenger.voip.feature.dialer.domain.model;

import unnamed.DialerKeyTone;
import javax.inject.Provider;

public enum DialerKeyTone_Factory implements Provider<DialerKeyTone> {
  INSTANCE;

  @Override public DialerKeyTone get() {
    return new DialerKeyTone();
  }

  public static Provider<DialerKeyTone> create() {
    return INSTANCE;
  }
}
