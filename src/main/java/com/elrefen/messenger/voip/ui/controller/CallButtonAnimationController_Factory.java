/*
 * Singleton Provider whose get builds a new CallButtonAnimationController on every call; create
 * always returns the single enum instance.
 */
package com.elrefen.messenger.voip.ui.controller;

import unnamed.CallButtonAnimationController;
import javax.inject.Provider;

public enum CallButtonAnimationController_Factory implements Provider<CallButtonAnimationController> {
  INSTANCE;

  @Override public CallButtonAnimationController get() {
    return new CallButtonAnimationController();
  }

  public static Provider<CallButtonAnimationController> create() {
    return INSTANCE;
  }
}
