package com.elrefen.messenger.config.usecase;

import com.elrefen.deferred.Promise;

/**
 * Sets whether the session requires phone verification.
 */
public interface UpdatePhoneVerificationIsRequired {

  /**
   * The failure type is Void, so a rejection carries no cause.
   */
  Promise<Void, Void, Void> updateIsRequired(boolean isRequired);
}
