package com.elrefen.messenger.voip.core.quality.connection.callbacks;

import unnamed.ConnectionQualityRequestCallback;
import unnamed.Provider2;

/**
 * Enum singleton provider; each get() returns a fresh ConnectionQualityRequestCallback, so callers
 * never share one.
 */
public enum ConnectionQualityRequestCallbackFactory_Factory implements Provider2<ConnectionQualityRequestCallback> {
    INSTANCE;

    @Override
    public ConnectionQualityRequestCallback get() {
        return new ConnectionQualityRequestCallback();
    }

    public static Provider2<ConnectionQualityRequestCallback> create() {
        return INSTANCE;
    }

}
