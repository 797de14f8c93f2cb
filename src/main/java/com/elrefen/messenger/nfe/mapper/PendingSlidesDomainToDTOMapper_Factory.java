/*
 * An injection provider whose single enum constant builds a new PendingSlidesDomainToDTOMapper on
 * each get call.
 */
package com.elrefen.messenger.nfe.mapper;

import unnamed.PendingSlidesDomainToDTOMapper;
import javax.inject.Provider;

public enum PendingSlidesDomainToDTOMapper_Factory implements Provider<PendingSlidesDomainToDTOMapper> {

  INSTANCE;

  @Override
  public PendingSlidesDomainToDTOMapper get() {
    // The provider keeps no state, so sharing the one constant still gives a separate mapper per
    // call.
    return new PendingSlidesDomainToDTOMapper();
  }

  public static Provider<PendingSlidesDomainToDTOMapper> create() {
    return INSTANCE;
  }
}
