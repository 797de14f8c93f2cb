/*
 * Persists the user subscription features config in SharedPreferences-backed storage with no
 * in-memory cache, so every load goes to that storage.
 */
package com.elrefen.messenger.config.repository;

import com.elrefen.messenger.config.domain.UserSubscriptionFeaturesConfig;
import com.elrefen.messenger.config.storage.SharedPreferencesUserSubscriptionFeaturesConfigStorage;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserSubscriptionFeaturesConfigRepository {

  public final SharedPreferencesUserSubscriptionFeaturesConfigStorage storage;

  @Inject public UserSubscriptionFeaturesConfigRepository(
      SharedPreferencesUserSubscriptionFeaturesConfigStorage storage) {
    this.storage = storage;
  }

  public void save(UserSubscriptionFeaturesConfig userSubscriptionFeaturesConfig) {
    storage.setConfig(userSubscriptionFeaturesConfig);
  }

  public UserSubscriptionFeaturesConfig load() {
    return storage.getConfig();
  }
}
