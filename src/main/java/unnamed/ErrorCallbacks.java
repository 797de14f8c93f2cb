package unnamed;

import com.elrefen.deferred.Fail;

/**
 * Failure callbacks of a task: each runs on the main thread, while its owner (a screen) lives.
 */
public final class ErrorCallbacks {

    private ErrorCallbacks() {
    }

    public abstract static class FailureCallback<F> extends Fail.UIContextual<F, Object> {

        protected FailureCallback(Object owner) {
            super(owner);
        }

        public abstract void onFailure(F error);

        @Override
        public void onFail(F error) {
            onFailure(error);
        }
    }
}
