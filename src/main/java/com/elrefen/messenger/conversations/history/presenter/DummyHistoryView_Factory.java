package com.elrefen.messenger.conversations.history.presenter;

import unnamed.DummyHistoryView;
import unnamed.InstanceProvider;

/**
 * Enum singleton provider. Each get() returns a new DummyHistoryView.
 */
public enum DummyHistoryView_Factory implements InstanceProvider<DummyHistoryView> {
    INSTANCE;

    @Override
    public DummyHistoryView get() {
        return new DummyHistoryView();
    }

    public static InstanceProvider<DummyHistoryView> create() {
        return INSTANCE;
    }
}
