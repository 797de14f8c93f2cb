package unnamed;

import com.elrefen.deferred.Done;

/**
 * Success callbacks given to {@link com.elrefen.deferred.Promise#done}: each runs on the main
 * thread.
 */
public final class Callbacks {

    private Callbacks() {
    }

    public interface SuccessCallback<D> extends Done.UI<D> {

        void onSuccess(D result);

        @Override
        default void onDone(D result) {
            onSuccess(result);
        }
    }
}
