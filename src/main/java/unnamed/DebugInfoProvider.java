package unnamed;

import android.os.Build;

/**
 * What the debug screens tell about the device and the system the app runs on.
 */
public final class DebugInfoProvider {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    private static final DebugInfoProvider INSTANCE = new DebugInfoProvider();

    private DebugInfoProvider() {
    }

    public static DebugInfoProvider getInstance() {
        return INSTANCE;
    }

    public String getSummary() {
        return "Device " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")";
    }

    public String getDetails() {
        // Starts with the summary, then adds the build lines below it.
        return getSummary() + "\nBuild " + Build.DISPLAY + "\nFingerprint " + Build.FINGERPRINT
                + "\nABIs " + String.join(", ", Build.SUPPORTED_ABIS);
    }
}
