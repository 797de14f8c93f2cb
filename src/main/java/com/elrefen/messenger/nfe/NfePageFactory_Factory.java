/*
 * An injection provider whose single enum instance builds a new NfePageFactory on every get call
 * and is also what create returns.
 */
package com.elrefen.messenger.nfe;

import unnamed.NfePageFactory;
import javax.inject.Provider;

public enum NfePageFactory_Factory implements Provider<NfePageFactory> {

  INSTANCE;

  @Override
  public NfePageFactory get() {
    return new NfePageFactory();
  }

  public static Provider<NfePageFactory> create() {
    return INSTANCE;
  }
}
