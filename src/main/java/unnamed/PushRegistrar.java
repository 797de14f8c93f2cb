package unnamed;

import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

/**
 * The device's push registration.
 */
public interface PushRegistrar {

    Registration getRegistration();

    /** Registers the device's push token with the backend; unless forced, only when not yet registered. */
    ActionCommand register(boolean force);

    interface Registration {

        boolean isRegistered();
    }
}
