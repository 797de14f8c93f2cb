package com.elrefen.messenger.photos.mapper;

import unnamed.Provider2;
import unnamed.SuccessScreenParamsDTOToModelMapper;

/**
 * Enum singleton provider. create() always returns the same INSTANCE, while get() builds a new
 * mapper each time.
 */
public enum SuccessScreenParamsDTOToModelMapper_Factory implements Provider2<SuccessScreenParamsDTOToModelMapper> {
  INSTANCE;

  @Override public SuccessScreenParamsDTOToModelMapper get() {
    return new SuccessScreenParamsDTOToModelMapper();
  }

  public static Provider2<SuccessScreenParamsDTOToModelMapper> create() {
    return INSTANCE;
  }

}
