package com.elrefen.messenger.config.storage;

import com.annimon.stream.Optional;
import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.config.domain.PhoneVerificationSessionConfig;
import com.elrefen.messenger.config.exception.ConfigNotAvailableException;

import javax.inject.Inject;

/**
 * In memory storage for the PhoneVerificationSessionConfig.
 */
public class InMemoryPhoneVerificationSessionConfigStorage {

  /**
   * Null means no config has been stored yet or it was cleared; guarded by this object's monitor.
   */
  public PhoneVerificationSessionConfig config;
  public final DeferredFactory deferredFactory;

  @Inject
  public InMemoryPhoneVerificationSessionConfigStorage(
      DeferredFactory deferredFactory) {
    this.deferredFactory = deferredFactory;
  }

  /**
   * Stores a copy of the given config in this storage.
   */
  public synchronized void setConfig(PhoneVerificationSessionConfig config) {
    // Cloning keeps later changes by the caller from leaking into the stored config. A null
    // argument throws here.
    this.config = config.clone();
  }

  /**
   * Returns a promise which value will be the PhoneVerificationSessionConfig currently stored or
   * will be rejected with a ConfigNotAvailableException if the storage doesn't contain any config.
   *
   * @return A promise which will notify the callbacks when the config is available or
   * ConfigNotAvailableException if the storage is empty.
   */
  public Promise<PhoneVerificationSessionConfig, ConfigNotAvailableException, Void> getConfig() {
    // The deferred is settled before it is returned, so callbacks attached later fire immediately.
    Deferred<PhoneVerificationSessionConfig, ConfigNotAvailableException, Void> configDeferred =
        deferredFactory.create();
    Optional<PhoneVerificationSessionConfig> configOptional = getOptionalConfig();
    if (configOptional.isPresent()) {
      configDeferred.resolve(configOptional.get());
    } else {
      configDeferred.reject(new ConfigNotAvailableException());
    }
    return configDeferred;
  }

  /**
   * Returns a copy of the PhoneVerificationSessionConfig currently stored, or an empty Optional
   * if the storage doesn't contain any config.
   *
   * @return The PhoneVerificationSessionConfig currently stored.
   */
  public synchronized Optional<PhoneVerificationSessionConfig> getOptionalConfig() {
    if (config != null) {
      // Returns a clone so callers cannot mutate the stored instance outside the lock.
      return Optional.of(config.clone());
    }
    return Optional.empty();
  }

  /**
   * Rejects with ConfigNotAvailableException when nothing is stored, instead of creating a config.
   */
  public Promise<Void, ConfigNotAvailableException, Void> updateIsRequired(boolean isRequired) {
    Deferred<Void, ConfigNotAvailableException, Void> deferred = deferredFactory.create();
    if (applyIsRequired(isRequired)) {
      deferred.resolve(null);
    } else {
      deferred.reject(new ConfigNotAvailableException());
    }
    return deferred;
  }

  /**
   * Mutates the stored instance in place under the lock; returns false when no config is present.
   */
  public synchronized boolean applyIsRequired(boolean isRequired) {
    if (config != null) {
      config.setIsRequired(isRequired);
      return true;
    }
    return false;
  }

  public synchronized void clearConfig() {
    config = null;
  }
}
