package com.elrefen.messenger.ui.component.animation;

import unnamed.Provider2;
import unnamed.PushInPushOutAnimator;

/**
 * Stateless singleton provider. Each get() call builds a new PushInPushOutAnimator.
 */
public enum PushInPushOutAnimator_Factory implements Provider2<PushInPushOutAnimator> {
  INSTANCE;

  @Override
  public PushInPushOutAnimator get() {
    return new PushInPushOutAnimator();
  }

  public static Provider2<PushInPushOutAnimator> create() {
    return INSTANCE;
  }
}
