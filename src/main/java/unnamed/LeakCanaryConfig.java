package unnamed;

/**
 * Whether leak checks crash the app (debug builds); off until set, for the app's run.
 */
public final class LeakCanaryConfig {

    /**
     * volatile so a value set on one thread is seen at once on others.
     */
    private static volatile boolean enabled;

    private LeakCanaryConfig() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
