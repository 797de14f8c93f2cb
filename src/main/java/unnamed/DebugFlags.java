package unnamed;

/**
 * Build flags: this build is no debug build.
 */
public final class DebugFlags {

    /**
     * A constant, so isDebug() returns false in every run of this build.
     */
    private static final boolean DEBUG = false;

    private DebugFlags() {
    }

    public static boolean isDebug() {
        return DEBUG;
    }
}
