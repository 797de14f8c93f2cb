package unnamed;

import com.elrefen.deferred.Fail;

/**
 * Failure callbacks of the app's asynchronous results: each runs on the main thread.
 */
public final class FailureCallbacks {

    private FailureCallbacks() {
    }

    public interface OnFailure<E> extends Fail.UI<E> {

        void handleFailure(E error);

        @Override
        default void onFail(E error) {
            handleFailure(error);
        }
    }
}
