/*
 * Provides a new ConnectionQualityRequestCallback on every get() call, and the single enum
 * constant is also the provider that create() returns.
 */
package com.elrefen.messenger.voip.core.quality.connection.callbacks;

import unnamed.ConnectionQualityRequestCallback;
import javax.inject.Provider;

public enum ConnectionQualityRequestCallbackFactory_Factory implements Provider<ConnectionQualityRequestCallback> {
    INSTANCE;

    @Override
    public ConnectionQualityRequestCallback get() {
        return new ConnectionQualityRequestCallback();
    }

    public static Provider<ConnectionQualityRequestCallback> create() {
        return INSTANCE;
    }

}
