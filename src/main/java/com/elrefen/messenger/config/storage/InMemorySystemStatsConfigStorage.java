/*
 * Holds one config in a field, shared by everyone injecting this singleton. Each method
 * synchronizes on the instance, so a read on one thread sees the latest set or clear from another.
 */
package com.elrefen.messenger.config.storage;

import com.annimon.stream.Optional;
import com.elrefen.messenger.config.domain.SystemStatsSessionConfig;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * In memory storage for the SystemStatsSessionConfig.
 */
@Singleton
public class InMemorySystemStatsConfigStorage {

  public SystemStatsSessionConfig config;

  @Inject
  public InMemorySystemStatsConfigStorage() {
  }

  public synchronized void setConfig(SystemStatsSessionConfig config) {
    this.config = config;
  }

  public synchronized Optional<SystemStatsSessionConfig> getOptionalConfig() {
    // Empty until setConfig is called, after clearConfig, and after setConfig(null).
    return Optional.ofNullable(config);
  }

  public synchronized void clearConfig() {
    config = null;
  }
}
