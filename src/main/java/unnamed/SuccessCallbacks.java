package unnamed;

import com.elrefen.deferred.Done;

/**
 * Success callbacks of the app's asynchronous results: each runs on the main thread.
 */
public final class SuccessCallbacks {

    private SuccessCallbacks() {
    }

    public interface OnSuccess<T> extends Done.UI<T> {

        void handleSuccess(T value);

        @Override
        default void onDone(T value) {
            handleSuccess(value);
        }
    }
}
