/*
 * Sends the new password to the backend on a fresh background thread. The outcome is posted back
 * to the main looper, where the callback gets onSuccess or onError. Each call to execute starts
 * its own thread, and no cancellation is offered.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.elrefen.messenger.config.domain.EndpointConfigRepository;

import org.json.JSONObject;

import javax.inject.Inject;

/**
 * Sets the account's password at the backend (PUT {endpoint}/account/password as
 * {"password": ...}), off the main thread; the callback hears the outcome on the main thread.
 */
public class PasswordChangeUseCase {

    static final String PATH = "/account/password";

    private final EndpointConfigRepository endpoint;
    /**
     * The handler is bound to the main looper, so the use case can be built on any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Inject
    public PasswordChangeUseCase(EndpointConfigRepository endpoint) {
        this.endpoint = endpoint;
    }

    public void execute(final Callback callback, final String password) {
        new Thread(() -> {
            boolean done;
            try {
                BackendCall.call(endpoint, "PUT", PATH, new JSONObject().put("password", password).toString());
                done = true;
            } catch (Exception e) {
                done = false;
            }
            // The lambda below needs an effectively final value, so the result is copied once it
            // is known.
            final boolean success = done;
            mainHandler.post(() -> {
                if (success) {
                    callback.onSuccess();
                } else {
                    callback.onError();
                }
            });
        }, "password-change").start();
    }

    public interface Callback {
        void onSuccess();

        void onError();
    }
}
