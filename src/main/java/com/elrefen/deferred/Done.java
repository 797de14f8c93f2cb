package com.elrefen.deferred;

/**
 * Done callbacks, filters and pipes, one type per thread they run on (see {@link CallbackThreads}).
 */
public final class Done {

    private Done() {
    }

    /**
     * Adds no CallbackThreads marker, unlike its siblings; the other nested types differ only by
     * the marker they add.
     */
    public interface Immediately<D> extends DoneCallback<D> {
    }

    public interface Computation<D> extends DoneCallback<D>, CallbackThreads.Computation {
    }

    public interface Network<D> extends DoneCallback<D>, CallbackThreads.Network {
    }

    public interface Disk<D> extends DoneCallback<D>, CallbackThreads.Disk {
    }

    /**
     * Only callbacks have a UI type; Filter and Pipe below offer none.
     */
    public interface UI<D> extends DoneCallback<D>, CallbackThreads.UI {
    }

    /**
     * Runs on the main thread while its context is alive. Given to {@link Promise#done}, it also
     * hears the failure through {@link #onFail}, which does nothing unless overridden.
     */
    public abstract static class UIContextual<D, V> extends CallbackThreads.Contextual<V> implements DoneCallback<D> {

        protected UIContextual(V context) {
            super(context);
        }

        /**
         * Takes Object rather than F, so one override serves whatever failure type the promise
         * carries.
         */
        public void onFail(Object rejected) {
        }
    }

    public static final class Filter {

        private Filter() {
        }

        public interface Immediately<D, D_OUT> extends DoneFilter<D, D_OUT> {
        }

        public interface Computation<D, D_OUT> extends DoneFilter<D, D_OUT>, CallbackThreads.Computation {
        }

        public interface Network<D, D_OUT> extends DoneFilter<D, D_OUT>, CallbackThreads.Network {
        }

        public interface Disk<D, D_OUT> extends DoneFilter<D, D_OUT>, CallbackThreads.Disk {
        }
    }

    /**
     * Same thread markers as Filter, but a pipe returns a promise for the chain to follow instead
     * of a value.
     */
    public static final class Pipe {

        private Pipe() {
        }

        public interface Immediately<D, D_OUT, F_OUT, P_OUT> extends DonePipe<D, D_OUT, F_OUT, P_OUT> {
        }

        public interface Computation<D, D_OUT, F_OUT, P_OUT> extends DonePipe<D, D_OUT, F_OUT, P_OUT>, CallbackThreads.Computation {
        }

        public interface Network<D, D_OUT, F_OUT, P_OUT> extends DonePipe<D, D_OUT, F_OUT, P_OUT>, CallbackThreads.Network {
        }

        public interface Disk<D, D_OUT, F_OUT, P_OUT> extends DonePipe<D, D_OUT, F_OUT, P_OUT>, CallbackThreads.Disk {
        }
    }
}
