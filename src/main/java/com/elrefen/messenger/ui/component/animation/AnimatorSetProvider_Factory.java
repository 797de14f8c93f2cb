/*
 * Registers a Provider singleton whose get call returns a new AnimatorSetProvider every time, so
 * no instance is shared between callers.
 */
package com.elrefen.messenger.ui.component.animation;

import unnamed.AnimatorSetProvider;
import javax.inject.Provider;

public enum AnimatorSetProvider_Factory implements Provider<AnimatorSetProvider> {
  INSTANCE;

  @Override
  public AnimatorSetProvider get() {
    return new AnimatorSetProvider();
  }

  public static Provider<AnimatorSetProvider> create() {
    return INSTANCE;
  }
}
