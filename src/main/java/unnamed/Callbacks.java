package unnamed;

import android.app.Activity;

import com.elrefen.deferred.Done;

/**
 * Done callbacks: each runs on the main thread.
 */
public final class Callbacks {

    private Callbacks() {
    }

    public interface SuccessCallback<D> extends Done.UI<D> {

        void onSuccess(D result);

        /**
         * Forwards the done result, so implementers write only onSuccess.
         */
        @Override
        default void onDone(D result) {
            onSuccess(result);
        }
    }

    /** Runs only while its activity is neither finishing nor destroyed. */
    public abstract static class ActivityCallback<T> extends Done.UIContextual<T, Activity> {

        protected ActivityCallback(Activity activity) {
            super(activity);
        }

        public abstract void onResult(T value);

        /**
         * Forwards to onResult; the base class decides whether it runs for the activity.
         */
        @Override
        public void onDone(T value) {
            onResult(value);
        }
    }
}
