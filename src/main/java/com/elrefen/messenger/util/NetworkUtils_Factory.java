package com.elrefen.messenger.util;

import unnamed.InstanceProvider;
import unnamed.NetworkUtils;

/**
 * Enum singleton provider; each get() call builds a new NetworkUtils, so instances are never
 * shared.
 */
public enum NetworkUtils_Factory implements InstanceProvider<NetworkUtils> {
  INSTANCE;

  @Override public NetworkUtils get() {
    return new NetworkUtils();
  }

  public static InstanceProvider<NetworkUtils> create() {
    return INSTANCE;
  }
}
