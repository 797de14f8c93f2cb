/*
 * Enum-singleton Provider: get() returns a new DummyHistoryView each call, and create() returns
 * the shared INSTANCE.
 */
package com.elrefen.messenger.conversations.history.presenter;

import unnamed.DummyHistoryView;
import javax.inject.Provider;

public enum DummyHistoryView_Factory implements Provider<DummyHistoryView> {
    INSTANCE;

    @Override
    public DummyHistoryView get() {
        return new DummyHistoryView();
    }

    public static Provider<DummyHistoryView> create() {
        return INSTANCE;
    }
}
