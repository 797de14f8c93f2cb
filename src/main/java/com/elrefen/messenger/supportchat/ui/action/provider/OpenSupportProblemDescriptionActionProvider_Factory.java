/*
 * Enum singleton that implements javax.inject.Provider. Each get() builds a new
 * OpenSupportProblemDescriptionActionProvider, while create() always returns the same INSTANCE, so
 * the provider is shared but what it produces is not.
 */
package com.elrefen.messenger.supportchat.ui.action.provider;

import unnamed.OpenSupportProblemDescriptionActionProvider;
import javax.inject.Provider;

public enum OpenSupportProblemDescriptionActionProvider_Factory implements Provider<OpenSupportProblemDescriptionActionProvider> {
    INSTANCE;

    @Override
    public OpenSupportProblemDescriptionActionProvider get() {
        return new OpenSupportProblemDescriptionActionProvider();
    }

    public static Provider<OpenSupportProblemDescriptionActionProvider> create() {
        return INSTANCE;
    }
}
