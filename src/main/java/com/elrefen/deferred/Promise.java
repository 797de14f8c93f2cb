package com.elrefen.deferred;

/**
 * A value of type D that will be resolved, or a failure of type F that will be rejected, with
 * progress of type P on the way. Each callback runs on the executor its type names (see
 * {@link Done}, {@link Fail}, {@link Progress}); a callback added after the promise settled runs
 * at once on that executor.
 */
public interface Promise<D, F, P> {

    /**
     * Only PENDING is unsettled; isPending, isRejected and isResolved each test one of these
     * states.
     */
    enum State {
        PENDING,
        REJECTED,
        RESOLVED
    }

    State state();

    boolean isPending();

    boolean isResolved();

    boolean isRejected();

    Promise<D, F, P> done(DoneCallback<? super D> callback);

    Promise<D, F, P> fail(FailCallback<? super F> callback);

    Promise<D, F, P> always(AlwaysCallback<? super D, ? super F> callback);

    Promise<D, F, P> progress(ProgressCallback<? super P> callback);

    Promise<D, F, P> then(DoneCallback<? super D> doneCallback, FailCallback<? super F> failCallback);

    /** A null filter passes its value on unchanged. */
    <D_OUT, F_OUT, P_OUT> Promise<D_OUT, F_OUT, P_OUT> then(DoneFilter<? super D, ? extends D_OUT> doneFilter,
            FailFilter<? super F, ? extends F_OUT> failFilter, ProgressFilter<? super P, ? extends P_OUT> progressFilter);

    <D_OUT, F_OUT> Promise<D_OUT, F_OUT, P> then(DoneFilter<? super D, ? extends D_OUT> doneFilter,
            FailFilter<? super F, ? extends F_OUT> failFilter);

    /** A null pipe passes its value on unchanged. */
    <D_OUT, F_OUT, P_OUT> Promise<D_OUT, F_OUT, P_OUT> then(DonePipe<? super D, D_OUT, F_OUT, P_OUT> donePipe,
            FailPipe<? super F, D_OUT, F_OUT, P_OUT> failPipe, ProgressPipe<? super P, D_OUT, F_OUT, P_OUT> progressPipe);

    <D_OUT, F_OUT, P_OUT> Promise<D_OUT, F_OUT, P_OUT> then(DonePipe<? super D, D_OUT, F_OUT, P_OUT> donePipe);

    /** then(doneFilter, failFilter) with both filters run on the executor. */
    default <D_OUT, F_OUT> Promise<D_OUT, F_OUT, P> then(PromiseScheduler.Executor executor,
            kotlin.jvm.functions.Function1<? super D, ? extends D_OUT> doneFilter,
            kotlin.jvm.functions.Function1<? super F, ? extends F_OUT> failFilter) {
        // A bound method reference needs its receiver, so a null doneFilter or failFilter throws
        // NullPointerException here instead of passing the value on as the filter overload does.
        return then(executor.<D, D_OUT>createDoneFilter(doneFilter::invoke), executor.<F, F_OUT>createFailFilter(failFilter::invoke));
    }

    /** then(donePipe) with the pipe run on the executor. */
    default <D_OUT, F_OUT, P_OUT> Promise<D_OUT, F_OUT, P_OUT> then(PromiseScheduler.Executor executor,
            kotlin.jvm.functions.Function1<? super D, ? extends Promise<D_OUT, F_OUT, P_OUT>> donePipe) {
        // Likewise, a null donePipe throws NullPointerException when the reference is made.
        return then(executor.<D, D_OUT, F_OUT, P_OUT>createDonePipe(donePipe::invoke));
    }
}
