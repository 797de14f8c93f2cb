/*
 * Singleton javax.inject Provider whose get() builds a new SubscriberNDC on each call; create()
 * returns the sole INSTANCE.
 */
package com.elrefen.messenger.cloudcontacts.domain.phone.number;

import unnamed.SubscriberNDC;
import javax.inject.Provider;

public enum SubscriberNDC_Factory implements Provider<SubscriberNDC> {
  INSTANCE;

  @Override public SubscriberNDC get() {
    return new SubscriberNDC();
  }

  public static Provider<SubscriberNDC> create() {
    return INSTANCE;
  }
}
