package unnamed;

import com.elrefen.deferred.Fail;

/**
<<<<<<< HEAD
 * Failure callbacks that run on the main thread while their view or screen is alive.
=======
 * Failure callbacks of the app's asynchronous results: each runs on the main thread.
>>>>>>> w4-profile
 */
public final class FailureCallbacks {

    private FailureCallbacks() {
    }

<<<<<<< HEAD
    public abstract static class Handler<F> extends Fail.UIContextual<F, Object> {

        protected Handler(Object context) {
            super(context);
        }

        public abstract void handleFailure(F reason);

        @Override
        public void onFail(F reason) {
            handleFailure(reason);
=======
    public interface OnFailure<E> extends Fail.UI<E> {

        void handleFailure(E error);

        @Override
        default void onFail(E error) {
            handleFailure(error);
>>>>>>> w4-profile
        }
    }
}
