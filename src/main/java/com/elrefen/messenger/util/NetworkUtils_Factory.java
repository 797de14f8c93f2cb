/*
 * Singleton enum provider that returns a new NetworkUtils on every get, while create hands out the
 * one constant.
 */
package com.elrefen.messenger.util;

import javax.inject.Provider;
import unnamed.NetworkUtils;

public enum NetworkUtils_Factory implements Provider<NetworkUtils> {
  INSTANCE;

  @Override public NetworkUtils get() {
    return new NetworkUtils();
  }

  public static Provider<NetworkUtils> create() {
    return INSTANCE;
  }
}
