/*
 * Registers a Provider singleton whose get call builds a new PushInPushOutAnimator each time, so
 * no caller shares an instance.
 */
package com.elrefen.messenger.ui.component.animation;

import javax.inject.Provider;
import unnamed.PushInPushOutAnimator;

public enum PushInPushOutAnimator_Factory implements Provider<PushInPushOutAnimator> {
  INSTANCE;

  @Override
  public PushInPushOutAnimator get() {
    return new PushInPushOutAnimator();
  }

  public static Provider<PushInPushOutAnimator> create() {
    return INSTANCE;
  }
}
