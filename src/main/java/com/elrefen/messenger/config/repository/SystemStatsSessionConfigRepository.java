/*
 * Two-level store for the system-stats session config, with an in-memory copy in front of a
 * SharedPreferences-backed copy. save and clear touch both levels, while get serves from memory
 * and, on a miss, loads the persisted config and fills memory with it. As a @Singleton, one
 * instance and its two storages are shared within the Dagger component.
 */
package com.elrefen.messenger.config.repository;

import com.annimon.stream.Optional;
import com.elrefen.deferred.DeferredManager;
import com.elrefen.messenger.config.domain.SystemStatsSessionConfig;
import com.elrefen.messenger.config.storage.InMemorySystemStatsConfigStorage;
import com.elrefen.messenger.config.storage.SharedPreferencesSystemStatsConfigStorage;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SystemStatsSessionConfigRepository {

  public final InMemorySystemStatsConfigStorage memoryStorage;
  public final SharedPreferencesSystemStatsConfigStorage preferencesStorage;

  @Inject public SystemStatsSessionConfigRepository(final DeferredManager deferredManager,
      final InMemorySystemStatsConfigStorage memoryStorage,
      final SharedPreferencesSystemStatsConfigStorage preferencesStorage) {
    this.memoryStorage = memoryStorage;
    this.preferencesStorage = preferencesStorage;
  }

  public void save(SystemStatsSessionConfig config) {
    memoryStorage.setConfig(config);
    preferencesStorage.setConfig(config);
  }

  public SystemStatsSessionConfig get() {
    Optional<SystemStatsSessionConfig> config = memoryStorage.getOptionalConfig();
    if (config.isPresent()) {
      return config.get();
    }
    // Fall back to the persisted config and cache it in memory
    SystemStatsSessionConfig storedConfig = preferencesStorage.getConfig();
    memoryStorage.setConfig(storedConfig);
    return storedConfig;
  }

  /**
   * Both levels must be cleared; clearing only memory would let the next get reload the old config
   * from preferences.
   */
  public void clear() {
    memoryStorage.clearConfig();
    preferencesStorage.clearConfig();
  }
}
