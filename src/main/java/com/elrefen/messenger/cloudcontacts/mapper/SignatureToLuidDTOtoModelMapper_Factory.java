/*
 * Singleton javax.inject Provider for SignatureToLuidDTOtoModelMapper; create() returns INSTANCE
 * and every get() call returns a newly constructed mapper.
 */
package com.elrefen.messenger.cloudcontacts.mapper;

import unnamed.SignatureToLuidDTOtoModelMapper;
import javax.inject.Provider;

public enum SignatureToLuidDTOtoModelMapper_Factory implements Provider<SignatureToLuidDTOtoModelMapper> {
  INSTANCE;

  @Override public SignatureToLuidDTOtoModelMapper get() {
    return new SignatureToLuidDTOtoModelMapper();
  }

  public static Provider<SignatureToLuidDTOtoModelMapper> create() {
    return INSTANCE;
  }
}
