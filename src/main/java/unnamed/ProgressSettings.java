package unnamed;

/**
 * Whether progress animations are drawn, app-wide (on unless switched off, e.g. where animations
 * are unwanted).
 */
public final class ProgressSettings {

    /**
     * Volatile so a change on one thread is seen by reads on any other.
     */
    private static volatile boolean enabled = true;

    private ProgressSettings() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        ProgressSettings.enabled = enabled;
    }
}
