/*
 * Singleton enum provider whose get returns a new PreferenceFragmentFactory on each call; create
 * hands out the single INSTANCE.
 */
package com.elrefen.messenger.settings.domain;

import javax.inject.Provider;
import unnamed.PreferenceFragmentFactory;

public enum PreferenceFragmentFactory_Factory implements Provider<PreferenceFragmentFactory> {
    INSTANCE;

    @Override
    public PreferenceFragmentFactory get() {
        return new PreferenceFragmentFactory();
    }

    public static Provider<PreferenceFragmentFactory> create() {
        return INSTANCE;
    }
}
