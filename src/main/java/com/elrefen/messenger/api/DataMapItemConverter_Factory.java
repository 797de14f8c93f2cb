/*
 * Single shared provider that builds a new DataMapItemConverter on every get call.
 */
package com.elrefen.messenger.api;

import javax.inject.Provider;
import unnamed.DataMapItemConverter;

public enum DataMapItemConverter_Factory implements Provider<DataMapItemConverter> {
  INSTANCE;
  @Override
  public DataMapItemConverter get() { return new DataMapItemConverter(); }

  public static Provider<DataMapItemConverter> create() { return INSTANCE; }
}
