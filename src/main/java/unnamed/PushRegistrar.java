package unnamed;

/**
 * The device's push registration.
 */
public interface PushRegistrar {

    Registration getRegistration();

    interface Registration {

        boolean isRegistered();
    }
}
