package com.elrefen.deferred;

/**
 * Callbacks that hear how a promise settled, whichever way.
 */
public final class Always {

    private Always() {
    }

    /** Runs on the main thread while its context is alive. */
    public abstract static class UIContextual<V> extends CallbackThreads.Contextual<V> implements AlwaysCallback<Object, Object> {

        /**
         * A null context never expires, so such a callback always runs.
         */
        protected UIContextual(V context) {
            super(context);
        }
    }
}
