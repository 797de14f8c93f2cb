package unnamed;

import com.elrefen.deferred.Done;

/**
 * Success callbacks of a task: each runs on the main thread, while its owner (a screen) lives.
 */
public final class TaskCallbacks {

    private TaskCallbacks() {
    }

    public abstract static class SuccessCallback<D> extends Done.UIContextual<D, Object> {

        protected SuccessCallback(Object owner) {
            super(owner);
        }

        public abstract void onSuccess(D result);

        @Override
        public void onDone(D result) {
            onSuccess(result);
        }
    }
}
