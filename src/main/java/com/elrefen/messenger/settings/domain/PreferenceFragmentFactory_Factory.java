package com.elrefen.messenger.settings.domain;

import unnamed.Factory;
import unnamed.PreferenceFragmentFactory;

/**
 * Singleton provider; every call to get builds a fresh PreferenceFragmentFactory instance.
 */
public enum PreferenceFragmentFactory_Factory implements Factory<PreferenceFragmentFactory> {
    INSTANCE;

    @Override
    public PreferenceFragmentFactory get() {
        return new PreferenceFragmentFactory();
    }

    public static Factory<PreferenceFragmentFactory> create() {
        return INSTANCE;
    }
}
