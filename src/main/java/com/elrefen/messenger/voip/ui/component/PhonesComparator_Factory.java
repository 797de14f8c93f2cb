package com.elrefen.messenger.voip.ui.component;

import unnamed.PhonesComparator;
import unnamed.Provider2;

public enum PhonesComparator_Factory implements Provider2<PhonesComparator> {
  INSTANCE;

  @Override
  public PhonesComparator get() {
    // Builds a new comparator on every call; only the factory is a singleton.
    return new PhonesComparator();
  }

  public static Provider2<PhonesComparator> create() {
    return INSTANCE;
  }

}
