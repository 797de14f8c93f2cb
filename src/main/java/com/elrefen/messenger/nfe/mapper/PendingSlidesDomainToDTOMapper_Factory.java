package com.elrefen.messenger.nfe.mapper;

import unnamed.PendingSlidesDomainToDTOMapper;
import unnamed.Provider2;

/**
 * Enum singleton provider; get() returns a new mapper on every call and never a shared one.
 */
public enum PendingSlidesDomainToDTOMapper_Factory implements Provider2<PendingSlidesDomainToDTOMapper> {

  INSTANCE;

  @Override
  public PendingSlidesDomainToDTOMapper get() {
    return new PendingSlidesDomainToDTOMapper();
  }

  public static Provider2<PendingSlidesDomainToDTOMapper> create() {
    return INSTANCE;
  }
}
