package unnamed;

import android.util.Log;

/**
 * The chat layer's log.
 */
public final class ChatLogger {

    private ChatLogger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
