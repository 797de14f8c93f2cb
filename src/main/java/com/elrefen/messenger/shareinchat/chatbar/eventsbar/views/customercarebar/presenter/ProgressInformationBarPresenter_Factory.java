/*
 * Supplies ProgressInformationBarPresenter objects through one enum constant that acts as the
 * Provider; each get() call builds a new presenter that takes no dependencies.
 */
package com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.customercarebar.presenter;

import javax.inject.Provider;
import unnamed.ProgressInformationBarPresenter;

public enum ProgressInformationBarPresenter_Factory implements Provider<ProgressInformationBarPresenter> {
    INSTANCE;

    @Override
    public ProgressInformationBarPresenter get() {
        return new ProgressInformationBarPresenter();
    }

    public static Provider<ProgressInformationBarPresenter> create() {
        return INSTANCE;
    }
}
