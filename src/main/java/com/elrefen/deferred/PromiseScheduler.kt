/*
 * Maps a choice of thread or context to concrete callback, filter and pipe objects, so promise
 * code asks a scheduler for a wrapper instead of naming a class itself. Every scheduler builds
 * done and fail callbacks, but only Executor variants also build done, fail and progress filters
 * and pipes. Each Executor variant returns the matching Immediately, Computation, Network or Disk
 * class from Done, Fail or Progress, and each factory only wraps the lambda it is given without
 * calling it. The private constructors keep the set of schedulers closed to the variants nested
 * here.
 */
package com.elrefen.deferred

/**
 * Private constructor: only the nested Executor and View can extend this, and their own private
 * constructors limit them to their nested variants, so every scheduler is one of the types
 * declared below.
 */
abstract class PromiseScheduler private constructor() {

    /**
     * The nullable return lets an implementation decline to build a callback, but none of the
     * overrides here returns null, and the View overrides narrow the type to non-null.
     */
    abstract fun <R> createDoneCallback(function: (R) -> Unit): DoneCallback<R>?

    abstract fun <F> createFailCallback(function: (F) -> Unit): FailCallback<F>?

    abstract class Executor private constructor() : PromiseScheduler() {
        // Filter factories take a non-null lambda and always return a wrapper, unlike the pipe
        // factories.
        abstract fun <R, RO> createDoneFilter(doneFilter: (R) -> RO): DoneFilter<R, RO>

        // A null pipe yields null instead of a wrapper, so callers can pass an optional pipe
        // straight through and test the result. For example, Disk.createDonePipe(null) returns
        // null without constructing Done.Pipe.Disk.
        abstract fun <R, RO, FO, PO> createDonePipe(pipe: ((R) -> Promise<RO, FO, PO>)?): DonePipe<R, RO, FO, PO>?

        abstract fun <F, FO> createFailFilter(failFilter: (F) -> FO): FailFilter<F, FO>

        abstract fun <F, RO, FO, PO> createFailPipe(pipe: ((F) -> Promise<RO, FO, PO>)?): FailPipe<F, RO, FO, PO>?

        abstract fun <P, PO> createProgressFilter(progressFilter: (P) -> PO): ProgressFilter<P, PO>

        abstract fun <P, RO, FO, PO> createProgressPipe(pipe: ((P) -> Promise<RO, FO, PO>)?): ProgressPipe<P, RO, FO, PO>?

        object Immediate : Executor() {
            override fun <R> createDoneCallback(function: (R) -> Unit): DoneCallback<R>? {
                return Done.Immediately(function)
            }

            override fun <F> createFailCallback(function: (F) -> Unit): FailCallback<F>? {
                return Fail.Immediately(function)
            }

            override fun <R, RO> createDoneFilter(doneFilter: (R) -> RO): DoneFilter<R, RO> {
                return Done.Filter.Immediately(doneFilter)
            }

            override fun <R, RO, FO, PO> createDonePipe(pipe: ((R) -> Promise<RO, FO, PO>)?): DonePipe<R, RO, FO, PO>? {
                return if (pipe == null) null else Done.Pipe.Immediately(pipe)
            }

            override fun <F, FO> createFailFilter(failFilter: (F) -> FO): FailFilter<F, FO> {
                return Fail.Filter.Immediately(failFilter)
            }

            override fun <F, RO, FO, PO> createFailPipe(pipe: ((F) -> Promise<RO, FO, PO>)?): FailPipe<F, RO, FO, PO>? {
                return if (pipe == null) null else Fail.Pipe.Immediately(pipe)
            }

            override fun <P, PO> createProgressFilter(progressFilter: (P) -> PO): ProgressFilter<P, PO> {
                return Progress.Filter.Immediately(progressFilter)
            }

            override fun <P, RO, FO, PO> createProgressPipe(pipe: ((P) -> Promise<RO, FO, PO>)?): ProgressPipe<P, RO, FO, PO>? {
                return if (pipe == null) null else Progress.Pipe.Immediately(pipe)
            }
        }

        // Same mapping as Immediate, with each Computation variant swapped in; the executors
        // differ only in which nested class each factory names.
        object Computation : Executor() {
            override fun <R> createDoneCallback(function: (R) -> Unit): DoneCallback<R>? {
                return Done.Computation(function)
            }

            override fun <F> createFailCallback(function: (F) -> Unit): FailCallback<F>? {
                return Fail.Computation(function)
            }

            override fun <R, RO> createDoneFilter(doneFilter: (R) -> RO): DoneFilter<R, RO> {
                return Done.Filter.Computation(doneFilter)
            }

            override fun <R, RO, FO, PO> createDonePipe(pipe: ((R) -> Promise<RO, FO, PO>)?): DonePipe<R, RO, FO, PO>? {
                return if (pipe == null) null else Done.Pipe.Computation(pipe)
            }

            override fun <F, FO> createFailFilter(failFilter: (F) -> FO): FailFilter<F, FO> {
                return Fail.Filter.Computation(failFilter)
            }

            override fun <F, RO, FO, PO> createFailPipe(pipe: ((F) -> Promise<RO, FO, PO>)?): FailPipe<F, RO, FO, PO>? {
                return if (pipe == null) null else Fail.Pipe.Computation(pipe)
            }

            override fun <P, PO> createProgressFilter(progressFilter: (P) -> PO): ProgressFilter<P, PO> {
                return Progress.Filter.Computation(progressFilter)
            }

            override fun <P, RO, FO, PO> createProgressPipe(pipe: ((P) -> Promise<RO, FO, PO>)?): ProgressPipe<P, RO, FO, PO>? {
                return if (pipe == null) null else Progress.Pipe.Computation(pipe)
            }
        }

        // A class rather than an object, so callers need an instance such as Executor.Network().
        // It has no fields, so any two instances build the same kind of wrappers.
        class Network : Executor() {
            override fun <R> createDoneCallback(function: (R) -> Unit): DoneCallback<R>? {
                return Done.Network(function)
            }

            override fun <F> createFailCallback(function: (F) -> Unit): FailCallback<F>? {
                return Fail.Network(function)
            }

            override fun <R, RO> createDoneFilter(doneFilter: (R) -> RO): DoneFilter<R, RO> {
                return Done.Filter.Network(doneFilter)
            }

            override fun <R, RO, FO, PO> createDonePipe(pipe: ((R) -> Promise<RO, FO, PO>)?): DonePipe<R, RO, FO, PO>? {
                return if (pipe == null) null else Done.Pipe.Network(pipe)
            }

            override fun <F, FO> createFailFilter(failFilter: (F) -> FO): FailFilter<F, FO> {
                return Fail.Filter.Network(failFilter)
            }

            override fun <F, RO, FO, PO> createFailPipe(pipe: ((F) -> Promise<RO, FO, PO>)?): FailPipe<F, RO, FO, PO>? {
                return if (pipe == null) null else Fail.Pipe.Network(pipe)
            }

            override fun <P, PO> createProgressFilter(progressFilter: (P) -> PO): ProgressFilter<P, PO> {
                return Progress.Filter.Network(progressFilter)
            }

            override fun <P, RO, FO, PO> createProgressPipe(pipe: ((P) -> Promise<RO, FO, PO>)?): ProgressPipe<P, RO, FO, PO>? {
                return if (pipe == null) null else Progress.Pipe.Network(pipe)
            }
        }

        // Mirrors the other executors using the Disk variants.
        object Disk : Executor() {
            override fun <R> createDoneCallback(function: (R) -> Unit): DoneCallback<R>? {
                return Done.Disk(function)
            }

            override fun <F> createFailCallback(function: (F) -> Unit): FailCallback<F>? {
                return Fail.Disk(function)
            }

            override fun <R, RO> createDoneFilter(doneFilter: (R) -> RO): DoneFilter<R, RO> {
                return Done.Filter.Disk(doneFilter)
            }

            override fun <R, RO, FO, PO> createDonePipe(pipe: ((R) -> Promise<RO, FO, PO>)?): DonePipe<R, RO, FO, PO>? {
                return if (pipe == null) null else Done.Pipe.Disk(pipe)
            }

            override fun <F, FO> createFailFilter(failFilter: (F) -> FO): FailFilter<F, FO> {
                return Fail.Filter.Disk(failFilter)
            }

            override fun <F, RO, FO, PO> createFailPipe(pipe: ((F) -> Promise<RO, FO, PO>)?): FailPipe<F, RO, FO, PO>? {
                return if (pipe == null) null else Fail.Pipe.Disk(pipe)
            }

            override fun <P, PO> createProgressFilter(progressFilter: (P) -> PO): ProgressFilter<P, PO> {
                return Progress.Filter.Disk(progressFilter)
            }

            override fun <P, RO, FO, PO> createProgressPipe(pipe: ((P) -> Promise<RO, FO, PO>)?): ProgressPipe<P, RO, FO, PO>? {
                return if (pipe == null) null else Progress.Pipe.Disk(pipe)
            }
        }
    }

    /**
     * View variants override only the two callback factories, so filters and pipes can be
     * requested only from an Executor.
     */
    abstract class View private constructor() : PromiseScheduler() {
        object UI : View() {
            /**
             * The return type is narrowed to non-null DoneCallback, which the nullable base
             * signature permits.
             */
            override fun <R> createDoneCallback(function: (R) -> Unit): DoneCallback<R> {
                return Done.UI(function)
            }

            override fun <F> createFailCallback(function: (F) -> Unit): FailCallback<F> {
                return Fail.UI(function)
            }
        }

        /**
         * Holds one context value, and every callback it builds receives that same value through
         * the Done.UIContextual or Fail.UIContextual constructor.
         */
        class UIContextual<V>(val value: V) : View() {
            override fun <R> createDoneCallback(function: (R) -> Unit): DoneCallback<R> {
                // The anonymous subclass forwards onDone to the lambda, so the lambda runs
                // whenever Done.UIContextual invokes onDone, with value already held by the base
                // class.
                return object : Done.UIContextual<R, V>(value) {
                    override fun onDone(result: R) = function(result)
                }
            }

            override fun <F> createFailCallback(function: (F) -> Unit): FailCallback<F> {
                // Same pattern for failures: only onFail is supplied here, and everything else
                // comes from Fail.UIContextual.
                return object : Fail.UIContextual<F, V>(value) {
                    override fun onFail(result: F) = function(result)
                }
            }
        }
    }
}
