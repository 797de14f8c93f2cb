package com.elrefen.messenger.config.domain;

import android.content.SharedPreferences;

import com.elrefen.commons.storage.Global;

import javax.inject.Inject;

/**
 * The API clients' base URL, kept in the app-wide preferences.
 */
public class EndpointConfigRepository {

  /**
   * CallSavingAPIClient reads the same key string.
   */
  static final String ENDPOINT_KEY = "prefs.api_client_endpoint";

  public final SharedPreferences preferences;

  @Inject
  public EndpointConfigRepository(@Global SharedPreferences preferences) {
    this.preferences = preferences;
  }

  public void setEndpoint(String endpoint) {
    // apply writes to disk in the background, but getEndpoint sees the new value at once.
    preferences.edit().putString(ENDPOINT_KEY, endpoint).apply();
  }

  /** Null until an endpoint is set. */
  public String getEndpoint() {
    return preferences.getString(ENDPOINT_KEY, null);
  }
}
