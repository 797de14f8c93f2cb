package unnamed;

/**
 * Success callbacks of a task: each runs on the main thread, while its owner (a screen) lives, as a
 * {@link SuccessCallbacks.Handler} does.
 */
public final class TaskCallbacks {

    private TaskCallbacks() {
    }

    public abstract static class SuccessCallback<D> extends SuccessCallbacks.Handler<D> {

        protected SuccessCallback(Object owner) {
            super(owner);
        }

        public abstract void onSuccess(D result);

        @Override
        public void handleSuccess(D result) {
            // The chain runs onDone, then handleSuccess, then onSuccess, so subclasses override
            // only onSuccess.
            onSuccess(result);
        }
    }
}
