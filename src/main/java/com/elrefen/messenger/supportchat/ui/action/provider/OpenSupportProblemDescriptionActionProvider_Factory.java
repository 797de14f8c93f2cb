package com.elrefen.messenger.supportchat.ui.action.provider;

import unnamed.OpenSupportProblemDescriptionActionProvider;
import unnamed.Provider2;

/**
 * Stateless enum singleton. Each get() builds a new provider, while create() always returns the
 * same INSTANCE.
 */
public enum OpenSupportProblemDescriptionActionProvider_Factory implements Provider2<OpenSupportProblemDescriptionActionProvider> {
    INSTANCE;

    @Override
    public OpenSupportProblemDescriptionActionProvider get() {
        return new OpenSupportProblemDescriptionActionProvider();
    }

    public static Provider2<OpenSupportProblemDescriptionActionProvider> create() {
        return INSTANCE;
    }
}
