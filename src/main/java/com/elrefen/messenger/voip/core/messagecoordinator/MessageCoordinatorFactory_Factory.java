/*
 * Supplies a new MediaControlFactory on every get() call, and the single enum constant is also the
 * provider that create() returns.
 */
package com.elrefen.messenger.voip.core.messagecoordinator;

import unnamed.MediaControlFactory;
import javax.inject.Provider;

public enum MessageCoordinatorFactory_Factory implements Provider<MediaControlFactory> {
    INSTANCE;

    @Override
    public MediaControlFactory get() {
        return new MediaControlFactory();
    }

    public static Provider<MediaControlFactory> create() {
        return INSTANCE;
    }

}
