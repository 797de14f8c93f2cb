/*
 * Single-constant provider whose get() builds a new VoipApiDataMapper every time, with create()
 * returning that constant.
 */
package com.elrefen.messenger.voip.datamappers;

import javax.inject.Provider;
import unnamed.VoipApiDataMapper;

public enum VoipApiDataMapper_Factory implements Provider<VoipApiDataMapper> {
  INSTANCE;

  public static Provider<VoipApiDataMapper> create() {
    return INSTANCE;
  }

  @Override public VoipApiDataMapper get() {
    return new VoipApiDataMapper();
  }
}
