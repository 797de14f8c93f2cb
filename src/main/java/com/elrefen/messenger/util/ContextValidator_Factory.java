package com.elrefen.messenger.util;

import unnamed.ContextValidator;
import unnamed.InstanceProvider;

/**
 * Enum singleton provider; each get() call builds a new ContextValidator, so instances are never
 * shared.
 */
public enum ContextValidator_Factory implements InstanceProvider<ContextValidator> {
  INSTANCE;

  @Override public ContextValidator get() {
    return new ContextValidator();
  }

  public static InstanceProvider<ContextValidator> create() {
    return INSTANCE;
  }
}
