package unnamed;

/**
 * Failure callbacks of a task under the settings screen's names: a {@link FailureCallbacks.Handler}
 * that runs on the main thread while its owner (a screen) lives.
 */
public final class ErrorCallbacks {

    private ErrorCallbacks() {
    }

    public abstract static class FailureCallback<F> extends FailureCallbacks.Handler<F> {

        protected FailureCallback(Object owner) {
            super(owner);
        }

        public abstract void onFailure(F error);

        /**
         * This only forwards, so subclasses implement onFailure. The owner given to the
         * constructor governs whether the callback still runs.
         */
        @Override
        public void handleFailure(F error) {
            onFailure(error);
        }
    }
}
