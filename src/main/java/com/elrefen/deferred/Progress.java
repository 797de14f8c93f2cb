/*
 * Sorts progress filters and pipes by the thread they run on. Each nested interface pairs
 * ProgressFilter or ProgressPipe with one CallbackThreads marker, and Immediately pairs with none.
 * Unlike Done and Fail, there are no callback kinds here and no UI kind.
 */
package com.elrefen.deferred;

/**
 * Progress filters and pipes, one type per thread they run on (see {@link CallbackThreads}).
 */
public final class Progress {

    private Progress() {
    }

    public static final class Filter {

        private Filter() {
        }

        public interface Immediately<P, P_OUT> extends ProgressFilter<P, P_OUT> {
        }

        public interface Computation<P, P_OUT> extends ProgressFilter<P, P_OUT>, CallbackThreads.Computation {
        }

        public interface Network<P, P_OUT> extends ProgressFilter<P, P_OUT>, CallbackThreads.Network {
        }

        public interface Disk<P, P_OUT> extends ProgressFilter<P, P_OUT>, CallbackThreads.Disk {
        }
    }

    public static final class Pipe {

        private Pipe() {
        }

        /**
         * Gets each progress value with no executor marker and returns the promise to follow.
         */
        public interface Immediately<P, D_OUT, F_OUT, P_OUT> extends ProgressPipe<P, D_OUT, F_OUT, P_OUT> {
        }

        public interface Computation<P, D_OUT, F_OUT, P_OUT> extends ProgressPipe<P, D_OUT, F_OUT, P_OUT>, CallbackThreads.Computation {
        }

        public interface Network<P, D_OUT, F_OUT, P_OUT> extends ProgressPipe<P, D_OUT, F_OUT, P_OUT>, CallbackThreads.Network {
        }

        public interface Disk<P, D_OUT, F_OUT, P_OUT> extends ProgressPipe<P, D_OUT, F_OUT, P_OUT>, CallbackThreads.Disk {
        }
    }
}
