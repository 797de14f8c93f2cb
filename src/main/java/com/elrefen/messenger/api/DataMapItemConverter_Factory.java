package com.elrefen.messenger.api;

import unnamed.DataMapItemConverter;
import unnamed.InstanceFactory;

public enum DataMapItemConverter_Factory implements InstanceFactory<DataMapItemConverter> {
  INSTANCE;
  /**
   * Returns a new converter on every call; nothing is shared between callers.
   */
  @Override
  public DataMapItemConverter get() { return new DataMapItemConverter(); }

  public static InstanceFactory<DataMapItemConverter> create() { return INSTANCE; }
}
