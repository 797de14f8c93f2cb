/*
 * Single-constant enum provider: get returns a new SuccessScreenParamsDTOToModelMapper on every
 * call, and create returns the shared INSTANCE.
 */
package com.elrefen.messenger.photos.mapper;

import javax.inject.Provider;
import unnamed.SuccessScreenParamsDTOToModelMapper;

public enum SuccessScreenParamsDTOToModelMapper_Factory implements Provider<SuccessScreenParamsDTOToModelMapper> {
  INSTANCE;

  @Override public SuccessScreenParamsDTOToModelMapper get() {
    return new SuccessScreenParamsDTOToModelMapper();
  }

  public static Provider<SuccessScreenParamsDTOToModelMapper> create() {
    return INSTANCE;
  }

}
