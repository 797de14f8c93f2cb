/*
 * Stores the config as one Gson JSON string under a single preference key, using a new Gson for
 * each call. apply makes the change visible to later reads at once and writes it to disk in the
 * background.
 */
package com.elrefen.messenger.config.storage;

import android.content.SharedPreferences;

import com.elrefen.commons.storage.Global;
import com.elrefen.messenger.config.domain.SystemStatsSessionConfig;
import com.google.gson.Gson;

import javax.inject.Inject;

/**
 * Keeps the SystemStatsSessionConfig as JSON in the app-wide preferences.
 */
public class SharedPreferencesSystemStatsConfigStorage {

  static final String KEY = "prefs.system_stats_session_config";

  public final SharedPreferences preferences;

  @Inject
  public SharedPreferencesSystemStatsConfigStorage(@Global SharedPreferences preferences) {
    this.preferences = preferences;
  }

  public void setConfig(SystemStatsSessionConfig config) {
    preferences.edit().putString(KEY, new Gson().toJson(config)).apply();
  }

  /** Null when nothing is stored. */
  public SystemStatsSessionConfig getConfig() {
    // With the key absent, getString gives null and Gson turns a null string into a null config.
    return new Gson().fromJson(preferences.getString(KEY, null), SystemStatsSessionConfig.class);
  }

  public void clearConfig() {
    preferences.edit().remove(KEY).apply();
  }
}
