/*
 * Singleton javax.inject Provider for PIMContactToSignatureToLuidMapper; create() returns INSTANCE
 * and every get() call returns a newly constructed mapper.
 */
package com.elrefen.messenger.cloudcontacts.mapper;

import unnamed.PIMContactToSignatureToLuidMapper;
import javax.inject.Provider;

public enum PIMContactToSignatureToLuidMapper_Factory implements Provider<PIMContactToSignatureToLuidMapper> {
  INSTANCE;

  @Override public PIMContactToSignatureToLuidMapper get() {
    return new PIMContactToSignatureToLuidMapper();
  }

  public static Provider<PIMContactToSignatureToLuidMapper> create() {
    return INSTANCE;
  }
}
