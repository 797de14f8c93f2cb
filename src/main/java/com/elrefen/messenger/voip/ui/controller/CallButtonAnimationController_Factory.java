package com.elrefen.messenger.voip.ui.controller;

import unnamed.CallButtonAnimationController;
import unnamed.Provider2;

/**
 * Singleton provider; each get() returns a fresh controller instance, nothing cached.
 */
public enum CallButtonAnimationController_Factory implements Provider2<CallButtonAnimationController> {
  INSTANCE;

  @Override public CallButtonAnimationController get() {
    return new CallButtonAnimationController();
  }

  public static Provider2<CallButtonAnimationController> create() {
    return INSTANCE;
  }
}
