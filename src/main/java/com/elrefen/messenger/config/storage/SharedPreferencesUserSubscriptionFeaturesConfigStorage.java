/*
 * Stores the features config as one Gson JSON string under a single preference key. apply makes a
 * new value visible to reads at once. There is no clear method, so a stored value stays until it
 * is overwritten.
 */
package com.elrefen.messenger.config.storage;

import android.content.SharedPreferences;

import com.elrefen.commons.storage.Global;
import com.elrefen.messenger.config.domain.UserSubscriptionFeaturesConfig;
import com.google.gson.Gson;

import javax.inject.Inject;

/**
 * Keeps the UserSubscriptionFeaturesConfig as JSON in the app-wide preferences.
 */
public class SharedPreferencesUserSubscriptionFeaturesConfigStorage {

  static final String KEY = "prefs.user_subscription_features_config";

  public final SharedPreferences preferences;

  @Inject
  public SharedPreferencesUserSubscriptionFeaturesConfigStorage(
      @Global SharedPreferences preferences) {
    this.preferences = preferences;
  }

  public void setConfig(UserSubscriptionFeaturesConfig config) {
    preferences.edit().putString(KEY, new Gson().toJson(config)).apply();
  }

  /** Null when nothing is stored. */
  public UserSubscriptionFeaturesConfig getConfig() {
    // A missing key gives a null string, which Gson returns as null. A stored config whose list
    // was null comes back with features null.
    return new Gson().fromJson(preferences.getString(KEY, null),
        UserSubscriptionFeaturesConfig.class);
  }
}
