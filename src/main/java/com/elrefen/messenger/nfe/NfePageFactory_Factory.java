package com.elrefen.messenger.nfe;

import unnamed.NfePageFactory;
import unnamed.Provider2;

/**
 * Single enum constant acts as a stateless provider, and every get() builds a new page factory.
 */
public enum NfePageFactory_Factory implements Provider2<NfePageFactory> {

  INSTANCE;

  @Override
  public NfePageFactory get() {
    return new NfePageFactory();
  }

  public static Provider2<NfePageFactory> create() {
    return INSTANCE;
  }
}
