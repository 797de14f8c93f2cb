/*
 * Stores and removes the push registration token under one key in the app-wide preferences;
 * nothing here reads it back.
 */
package com.elrefen.messenger.notifications.fcm.config.repository;

import android.content.SharedPreferences;

import com.elrefen.commons.storage.Global;

import javax.inject.Inject;

/**
 * The push registration token, kept in the app-wide preferences.
 */
public class FCMConfigRepository {

  static final String TOKEN_KEY = "prefs.fcm_token";

  public final SharedPreferences preferences;

  @Inject
  public FCMConfigRepository(@Global SharedPreferences preferences) {
    this.preferences = preferences;
  }

  public void saveToken(String token) {
    // apply() updates the in-memory preferences at once and writes them to disk in the background,
    // so callers don't wait on storage.
    preferences.edit().putString(TOKEN_KEY, token).apply();
  }

  public void clearToken() {
    preferences.edit().remove(TOKEN_KEY).apply();
  }
}
