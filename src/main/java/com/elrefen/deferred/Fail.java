/*
 * Sorts fail callbacks, filters and pipes by the thread they run on. Each nested interface adds no
 * methods: it only pairs FailCallback, FailFilter or FailPipe with one CallbackThreads marker, and
 * that marker names the executor. The Immediately kinds carry no marker. UI and UIContextual exist
 * only for callbacks.
 */
package com.elrefen.deferred;

/**
 * Fail callbacks, filters and pipes, one type per thread they run on (see {@link CallbackThreads}).
 */
public final class Fail {

    private Fail() {
    }

    /**
     * Carries no CallbackThreads marker, unlike the other kinds here.
     */
    public interface Immediately<F> extends FailCallback<F> {
    }

    public interface Computation<F> extends FailCallback<F>, CallbackThreads.Computation {
    }

    public interface Network<F> extends FailCallback<F>, CallbackThreads.Network {
    }

    public interface Disk<F> extends FailCallback<F>, CallbackThreads.Disk {
    }

    public interface UI<F> extends FailCallback<F>, CallbackThreads.UI {
    }

    /** Runs on the main thread while its context is alive. */
    public abstract static class UIContextual<F, V> extends CallbackThreads.Contextual<V> implements FailCallback<F> {

        /**
         * Unlike Done.UIContextual, this adds no extra hook and only hands the context up.
         */
        protected UIContextual(V context) {
            super(context);
        }
    }

    /**
     * Holds only interfaces. The private constructor keeps it from being instantiated, and it has
     * no UI kind.
     */
    public static final class Filter {

        private Filter() {
        }

        public interface Immediately<F, F_OUT> extends FailFilter<F, F_OUT> {
        }

        public interface Computation<F, F_OUT> extends FailFilter<F, F_OUT>, CallbackThreads.Computation {
        }

        public interface Network<F, F_OUT> extends FailFilter<F, F_OUT>, CallbackThreads.Network {
        }

        public interface Disk<F, F_OUT> extends FailFilter<F, F_OUT>, CallbackThreads.Disk {
        }
    }

    /**
     * Every pipe kind returns a Promise, which the chained promise then follows.
     */
    public static final class Pipe {

        private Pipe() {
        }

        public interface Immediately<F, D_OUT, F_OUT, P_OUT> extends FailPipe<F, D_OUT, F_OUT, P_OUT> {
        }

        public interface Computation<F, D_OUT, F_OUT, P_OUT> extends FailPipe<F, D_OUT, F_OUT, P_OUT>, CallbackThreads.Computation {
        }

        public interface Network<F, D_OUT, F_OUT, P_OUT> extends FailPipe<F, D_OUT, F_OUT, P_OUT>, CallbackThreads.Network {
        }

        public interface Disk<F, D_OUT, F_OUT, P_OUT> extends FailPipe<F, D_OUT, F_OUT, P_OUT>, CallbackThreads.Disk {
        }
    }
}
