/*
 * Enum-singleton Provider: each get() call constructs a new ActivityStarterImpl, and create()
 * returns the shared INSTANCE.
 */
package com.elrefen.messenger.core.ioc;

import unnamed.ActivityStarterImpl;
import javax.inject.Provider;

public enum ActivityStarterImpl_Factory implements Provider<ActivityStarterImpl> {
    INSTANCE;

    @Override
    public ActivityStarterImpl get() {
        return new ActivityStarterImpl();
    }

    public static Provider<ActivityStarterImpl> create() {
        return INSTANCE;
    }
}
