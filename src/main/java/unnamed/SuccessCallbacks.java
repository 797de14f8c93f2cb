package unnamed;

import com.elrefen.deferred.Done;

/**
<<<<<<< HEAD
 * Success callbacks that run on the main thread while their view or screen is alive.
=======
 * Success callbacks of the app's asynchronous results: each runs on the main thread.
>>>>>>> w4-profile
 */
public final class SuccessCallbacks {

    private SuccessCallbacks() {
    }

<<<<<<< HEAD
    public abstract static class Handler<D> extends Done.UIContextual<D, Object> {

        protected Handler(Object context) {
            super(context);
        }

        public abstract void handleSuccess(D result);

        @Override
        public void onDone(D result) {
            handleSuccess(result);
=======
    public interface OnSuccess<T> extends Done.UI<T> {

        void handleSuccess(T value);

        @Override
        default void onDone(T value) {
            handleSuccess(value);
>>>>>>> w4-profile
        }
    }
}
