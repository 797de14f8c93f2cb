package com.elrefen.messenger.ui.component.animation;

import unnamed.AnimatorSetProvider;
import unnamed.Provider2;

/**
 * Stateless singleton provider. Each get() call builds a new AnimatorSetProvider.
 */
public enum AnimatorSetProvider_Factory implements Provider2<AnimatorSetProvider> {
  INSTANCE;

  @Override
  public AnimatorSetProvider get() {
    return new AnimatorSetProvider();
  }

  public static Provider2<AnimatorSetProvider> create() {
    return INSTANCE;
  }
}
