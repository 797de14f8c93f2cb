package unnamed;

/**
 * Preference screens' callbacks.
 */
public final class PreferenceCallbacks {

    /**
     * Not instantiable; it only groups the Callback marker interface.
     */
    private PreferenceCallbacks() {
    }

    /** A screen that handles its preferences' clicks itself. */
    public interface Callback {
    }
}
