package com.elrefen.messenger.voip.feature.dialer.ui;

import unnamed.DialerRevealAnimator;
import unnamed.InstanceProvider;

/**
 * Stateless singleton provider. Every get() call returns a new DialerRevealAnimator.
 */
public enum DialerRevealAnimator_Factory implements InstanceProvider<DialerRevealAnimator> {
  INSTANCE;

  @Override public DialerRevealAnimator get() {
    return new DialerRevealAnimator();
  }

  public static InstanceProvider<DialerRevealAnimator> create() {
    return INSTANCE;
  }
}
