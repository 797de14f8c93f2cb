package com.elrefen.messenger.voip.feature.dialer.domain.model;

import unnamed.DialerKeyTone;
import unnamed.InstanceProvider;

/**
 * Stateless singleton provider. Every get() call returns a new DialerKeyTone.
 */
public enum DialerKeyTone_Factory implements InstanceProvider<DialerKeyTone> {
  INSTANCE;

  @Override public DialerKeyTone get() {
    return new DialerKeyTone();
  }

  public static InstanceProvider<DialerKeyTone> create() {
    return INSTANCE;
  }
}
