package com.elrefen.messenger.telcoprofile.view;

import unnamed.DeleteErrorDialogs;
import unnamed.Provider2;

/**
 * Enum singleton provider. Every get() creates a new DeleteErrorDialogs instance.
 */
public enum DeleteErrorDialogFragmentProvider_Factory implements Provider2<DeleteErrorDialogs> {
    INSTANCE;

    @Override
    public DeleteErrorDialogs get() {
        return new DeleteErrorDialogs();
    }

    public static Provider2<DeleteErrorDialogs> create() {
        return INSTANCE;
    }
}
