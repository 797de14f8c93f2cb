/*
 * Enum singleton Provider: each get call builds a new PhonesComparator, and create hands out the
 * one shared INSTANCE.
 */
package com.elrefen.messenger.voip.ui.component;

import unnamed.PhonesComparator;
import javax.inject.Provider;

public enum PhonesComparator_Factory implements Provider<PhonesComparator> {
  INSTANCE;

  @Override
  public PhonesComparator get() {
    return new PhonesComparator();
  }

  public static Provider<PhonesComparator> create() {
    return INSTANCE;
  }

}
