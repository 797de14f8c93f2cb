package unnamed;

/**
 * The running app build, handed to the session tracker, and the Android version it runs on.
 */
public class BuildVersion {

    /**
     * True when the device's API level is sdk or newer.
     */
    public boolean isAtLeast(int sdk) {
        return android.os.Build.VERSION.SDK_INT >= sdk;
    }

    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }
}
