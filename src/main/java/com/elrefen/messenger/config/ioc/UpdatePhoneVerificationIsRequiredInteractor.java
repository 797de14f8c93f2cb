/*
 * Use case that changes the phone-verification-required flag by delegating to the phone
 * verification config repository and returning its promise unchanged.
 */
package com.elrefen.messenger.config.ioc;

import com.elrefen.deferred.Promise;
import com.elrefen.messenger.config.repository.PhoneVerificationSessionConfigRepository;
import com.elrefen.messenger.config.usecase.UpdatePhoneVerificationIsRequired;

import javax.inject.Inject;

public class UpdatePhoneVerificationIsRequiredInteractor
    implements UpdatePhoneVerificationIsRequired {

  public final PhoneVerificationSessionConfigRepository phoneVerificationRepository;

  @Inject public UpdatePhoneVerificationIsRequiredInteractor(
      PhoneVerificationSessionConfigRepository phoneVerificationRepository) {
    this.phoneVerificationRepository = phoneVerificationRepository;
  }

  /**
   * All three promise type parameters are Void, so callers learn only whether the update
   * succeeded, with no value or failure reason.
   */
  @Override
  public Promise<Void, Void, Void> updateIsRequired(boolean isRequired) {
    return phoneVerificationRepository.updateIsRequired(isRequired);
  }
}
