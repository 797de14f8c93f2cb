/*
 * Single-instance provider: get builds a new DialerCursorDelegate on every call, and create
 * returns the one enum constant.
 */
package com.elrefen.messenger.voip.feature.dialer.ui;

import unnamed.DialerCursorDelegate;
import javax.inject.Provider;

public enum DialerCursorDelegate_Factory implements Provider<DialerCursorDelegate> {
  INSTANCE;

  @Override public DialerCursorDelegate get() {
    return new DialerCursorDelegate();
  }

  public static Provider<DialerCursorDelegate> create() {
    return INSTANCE;
  }
}
