/*
 * Use case that stores or removes the push registration token by delegating each call to the FCM
 * config repository.
 */
package com.elrefen.messenger.config.ioc;

import com.elrefen.messenger.config.usecase.SetPushRegistration;
import com.elrefen.messenger.notifications.fcm.config.repository.FCMConfigRepository;

import javax.inject.Inject;

public class SetPushRegistrationInteractor implements SetPushRegistration {

  public final FCMConfigRepository fcmConfigRepository;

  @Inject
  public SetPushRegistrationInteractor(
      FCMConfigRepository fcmConfigRepository) {
    this.fcmConfigRepository = fcmConfigRepository;
  }

  @Override public void setToken(String token) {
    fcmConfigRepository.saveToken(token);
  }

  /**
   * Removal goes through clearToken rather than saving an empty or null token.
   */
  @Override public void clearRegistration() {
    fcmConfigRepository.clearToken();
  }
}
