package com.elrefen.messenger.config.storage;

import com.annimon.stream.Optional;
import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.config.domain.PhotosSessionConfig;
import com.elrefen.messenger.config.exception.ConfigNotAvailableException;

import javax.inject.Inject;

/**
 * In memory storage for the PhotosSessionConfig.
 */
public class InMemoryPhotosSessionConfigStorage {

    /**
     * Null means empty; set and read only through synchronized methods.
     */
    public PhotosSessionConfig config;
    public final DeferredFactory deferredFactory;

    @Inject
    public InMemoryPhotosSessionConfigStorage(
            final DeferredFactory deferredFactory) {
        this.deferredFactory = deferredFactory;
    }

    /**
     * Stores a copy of the given config in this storage.
     */
    public synchronized void setConfig(final PhotosSessionConfig config) {
        // Stores a clone so the caller's instance can change without affecting this storage; null
        // input throws.
        this.config = config.clone();
    }

    /**
     * Returns a promise which value will be the PhotosSessionConfig currently stored or
     * will be rejected with a ConfigNotAvailableException if the storage doesn't contain any config.
     *
     * @return A promise which will notify the callbacks when the config is available or
     * ConfigNotAvailableException if the storage is empty.
     */
    public Promise<PhotosSessionConfig, ConfigNotAvailableException, Void> getConfig() {
        // Settled synchronously: resolved with a copy if present, otherwise rejected, before being
        // returned.
        final Deferred<PhotosSessionConfig, ConfigNotAvailableException, Void> configDeferred =
                deferredFactory.create();
        final Optional<PhotosSessionConfig> configOptional = getOptionalConfig();
        if (configOptional.isPresent()) {
            configDeferred.resolve(configOptional.get());
        } else {
            configDeferred.reject(new ConfigNotAvailableException());
        }
        return configDeferred;
    }

    /**
     * Returns a copy of the PhotosSessionConfig currently stored, or an empty Optional if the
     * storage doesn't contain any config.
     *
     * @return The PhotosSessionConfig currently stored.
     */
    public synchronized Optional<PhotosSessionConfig> getOptionalConfig() {
        if (config != null) {
            // Cloning under the lock hands out an independent snapshot.
            return Optional.of(config.clone());
        }
        return Optional.empty();
    }

    /**
     * After this, getConfig rejects until setConfig is called again.
     */
    public synchronized void clearConfig() {
        config = null;
    }
}
