package com.elrefen.messenger.voip.core.messagecoordinator;

import unnamed.MediaControlFactory;
import unnamed.Provider2;

/**
 * Stateless singleton provider; get() builds a new MediaControlFactory on every call.
 */
public enum MessageCoordinatorFactory_Factory implements Provider2<MediaControlFactory> {
    INSTANCE;

    @Override
    public MediaControlFactory get() {
        return new MediaControlFactory();
    }

    public static Provider2<MediaControlFactory> create() {
        return INSTANCE;
    }

}
