package unnamed;

import com.elrefen.deferred.Done;

/**
 * Success callbacks that run on the main thread (Handler: only while its view or screen is alive).
 */
public final class SuccessCallbacks {

    private SuccessCallbacks() {
    }

    public abstract static class Handler<D> extends Done.UIContextual<D, Object> {

        protected Handler(Object context) {
            super(context);
        }

        public abstract void handleSuccess(D result);

        @Override
        public void onDone(D result) {
            // onDone only forwards. handleSuccess is the hook subclasses fill in.
            handleSuccess(result);
        }
    }

    public interface OnSuccess<T> extends Done.UI<T> {

        void handleSuccess(T value);

        @Override
        default void onDone(T value) {
            // With this default, implementers write only handleSuccess.
            handleSuccess(value);
        }
    }
}
