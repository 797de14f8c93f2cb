package unnamed;

import com.elrefen.deferred.Fail;

/**
 * Failure callbacks that run on the main thread (Handler: only while its view or screen is alive).
 */
public final class FailureCallbacks {

    private FailureCallbacks() {
    }

    public abstract static class Handler<F> extends Fail.UIContextual<F, Object> {

        protected Handler(Object context) {
            super(context);
        }

        public abstract void handleFailure(F reason);

        /**
         * This only forwards, so subclasses write handleFailure.
         */
        @Override
        public void onFail(F reason) {
            handleFailure(reason);
        }
    }

    public interface OnFailure<E> extends Fail.UI<E> {

        void handleFailure(E error);

        /**
         * The default forwards to handleFailure, so implementers write only that.
         */
        @Override
        default void onFail(E error) {
            handleFailure(error);
        }
    }
}
