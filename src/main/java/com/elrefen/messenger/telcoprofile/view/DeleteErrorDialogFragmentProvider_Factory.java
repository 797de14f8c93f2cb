/*
 * Enum singleton Provider: create() returns INSTANCE, and every get() builds a new
 * DeleteErrorDialogs through its no-argument constructor.
 */
package com.elrefen.messenger.telcoprofile.view;

import unnamed.DeleteErrorDialogs;
import javax.inject.Provider;

public enum DeleteErrorDialogFragmentProvider_Factory implements Provider<DeleteErrorDialogs> {
    INSTANCE;

    @Override
    public DeleteErrorDialogs get() {
        return new DeleteErrorDialogs();
    }

    public static Provider<DeleteErrorDialogs> create() {
        return INSTANCE;
    }
}
