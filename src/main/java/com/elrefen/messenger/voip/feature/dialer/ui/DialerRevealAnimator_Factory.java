/*
 * Single-instance provider: get builds a new DialerRevealAnimator on every call, and create
 * returns the one enum constant.
 */
package com.elrefen.messenger.voip.feature.dialer.ui;

import unnamed.DialerRevealAnimator;
import javax.inject.Provider;

public enum DialerRevealAnimator_Factory implements Provider<DialerRevealAnimator> {
  INSTANCE;

  @Override public DialerRevealAnimator get() {
    return new DialerRevealAnimator();
  }

  public static Provider<DialerRevealAnimator> create() {
    return INSTANCE;
  }
}
