package com.elrefen.messenger.voip.feature.dialer.ui;

import unnamed.DialerCursorDelegate;
import unnamed.InstanceProvider;

/**
 * Stateless singleton provider. Every get() call returns a new DialerCursorDelegate.
 */
public enum DialerCursorDelegate_Factory implements InstanceProvider<DialerCursorDelegate> {
  INSTANCE;

  @Override public DialerCursorDelegate get() {
    return new DialerCursorDelegate();
  }

  public static InstanceProvider<DialerCursorDelegate> create() {
    return INSTANCE;
  }
}
