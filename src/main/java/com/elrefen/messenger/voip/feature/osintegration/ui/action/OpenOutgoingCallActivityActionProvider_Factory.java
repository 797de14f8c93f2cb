/*
 * Enum singleton Provider: create() returns the single INSTANCE, and every get() builds a new
 * CallTaskFactory.
 */
package com.elrefen.messenger.voip.feature.osintegration.ui.action;

import unnamed.CallTaskFactory;
import javax.inject.Provider;

public enum OpenOutgoingCallActivityActionProvider_Factory implements Provider<CallTaskFactory> {
    INSTANCE;

    @Override
    public CallTaskFactory get() {
        return new CallTaskFactory();
    }

    public static Provider<CallTaskFactory> create() {
        return INSTANCE;
    }
}
