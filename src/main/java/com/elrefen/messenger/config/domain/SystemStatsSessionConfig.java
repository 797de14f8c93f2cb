package com.elrefen.messenger.config.domain;

/**
 * The session's system-statistics setting: whether system stats are sent.
 */
public class SystemStatsSessionConfig {

  /**
   * Gson stores this under the key "isEnabled", so renaming the field loses saved values.
   */
  public boolean isEnabled;

  public SystemStatsSessionConfig(boolean isEnabled) {
    this.isEnabled = isEnabled;
  }
}
