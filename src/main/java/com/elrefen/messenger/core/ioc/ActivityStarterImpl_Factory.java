package com.elrefen.messenger.core.ioc;

import unnamed.ActivityStarterImpl;
import unnamed.InstanceProvider;

/**
 * Enum singleton provider. Each get() returns a new ActivityStarterImpl.
 */
public enum ActivityStarterImpl_Factory implements InstanceProvider<ActivityStarterImpl> {
    INSTANCE;

    @Override
    public ActivityStarterImpl get() {
        return new ActivityStarterImpl();
    }

    public static InstanceProvider<ActivityStarterImpl> create() {
        return INSTANCE;
    }
}
