// Stand-in for the HockeyApp SDK's feedback screen (outside crash/feedback service, not served here).
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * STAND-IN for the HockeyApp SDK's feedback manager: register keeps the app id; the feedback
 * screen is the system's send chooser with a message naming that app id.
 */
public final class HockeyAppLauncher {

    /** Told when feedback was sent (the SDK's listener); may be null. */
    public interface Listener {
    }

    private static String appId;

    private HockeyAppLauncher() {
    }

    /**
     * This stub ignores the activity and listener, keeping only the id.
     */
    public static void register(Activity activity, String id, Listener listener) {
        appId = id;
    }

    public static void showFeedbackActivity(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, "Feedback (" + appId + ")");
        activity.startActivity(Intent.createChooser(send, "Feedback"));
    }
}
