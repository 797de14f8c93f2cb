package unnamed;

import com.elrefen.deferred.Always;
import com.elrefen.deferred.Promise;

/**
 * Callbacks that run on the main thread, while their view or screen is alive, however the promise
 * settled.
 */
public final class FinallyCallbacks {

    private FinallyCallbacks() {
    }

    public abstract static class Handler<D, F> extends Always.UIContextual<Object> {

        protected Handler(Object context) {
            super(context);
        }

        public abstract void handleComplete(Promise.State state, D value, F reason);

        /**
         * Both values are cast unchecked. Which of them is meaningful depends on state.
         */
        @Override
        @SuppressWarnings("unchecked")
        public void onEvent(Promise.State state, Object resolved, Object rejected) {
            handleComplete(state, (D) resolved, (F) rejected);
        }
    }
}
