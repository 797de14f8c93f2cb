/*
 * Singleton enum provider that builds a new ContextValidator on every get call, while create hands
 * out the one constant.
 */
package com.elrefen.messenger.util;

import unnamed.ContextValidator;
import javax.inject.Provider;

public enum ContextValidator_Factory implements Provider<ContextValidator> {
  INSTANCE;

  @Override public ContextValidator get() {
    return new ContextValidator();
  }

  public static Provider<ContextValidator> create() {
    return INSTANCE;
  }
}
