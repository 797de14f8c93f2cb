package com.elrefen.messenger.voip.feature.osintegration.ui.action;

import unnamed.CallTaskFactory;
import unnamed.Factory;

/**
 * Enum singleton factory; every get() call builds a new CallTaskFactory, so instances are not
 * shared.
 */
public enum OpenOutgoingCallActivityActionProvider_Factory implements Factory<CallTaskFactory> {
    INSTANCE;

    @Override
    public CallTaskFactory get() {
        return new CallTaskFactory();
    }

    public static Factory<CallTaskFactory> create() {
        return INSTANCE;
    }
}
