/*
 * Each logout runs the DELETE call on a new thread named "logout", then posts the outcome to the
 * main looper. The listener is called there exactly once: with success if the call returned, or
 * with an error if it threw.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.elrefen.messenger.config.domain.EndpointConfigRepository;

import javax.inject.Inject;

/**
 * Logs the user out at the backend (DELETE {endpoint}/session), off the main thread; the listener
 * hears the outcome on the main thread.
 */
public class LogoutManager {

    static final String PATH = "/session";

    private final EndpointConfigRepository endpoint;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Inject
    public LogoutManager(EndpointConfigRepository endpoint) {
        this.endpoint = endpoint;
    }

    public void logout(final Listener listener) {
        new Thread(() -> {
            // Any exception counts as a failure; it is logged as a warning and not rethrown.
            boolean done;
            try {
                BackendCall.call(endpoint, "DELETE", PATH, null);
                done = true;
            } catch (Exception e) {
                LoggerFactory.getLogger().w("LogoutManager", "logout failed: " + e);
                done = false;
            }
            // Copied into a final local because a lambda can capture only effectively final
            // variables, and done is assigned in two branches.
            final boolean success = done;
            mainHandler.post(() -> {
                if (success) {
                    listener.onLogoutSuccess();
                } else {
                    listener.onLogoutError();
                }
            });
        }, "logout").start();
    }

    public interface Listener {
        void onLogoutSuccess();

        void onLogoutError();
    }
}
