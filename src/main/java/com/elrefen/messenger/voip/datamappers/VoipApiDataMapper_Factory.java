package com.elrefen.messenger.voip.datamappers;

import unnamed.Provider2;
import unnamed.VoipApiDataMapper;

/**
 * Enum singleton provider. get() builds a fresh VoipApiDataMapper on each call and caches nothing.
 */
public enum VoipApiDataMapper_Factory implements Provider2<VoipApiDataMapper> {
  INSTANCE;

  public static Provider2<VoipApiDataMapper> create() {
    return INSTANCE;
  }

  @Override public VoipApiDataMapper get() {
    return new VoipApiDataMapper();
  }
}
