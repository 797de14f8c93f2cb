package com.elrefen.deferred;

import java.util.List;

import javax.inject.Inject;

import unnamed.PromiseTask;

/**
 * Runs promise tasks together.
 */
public class DeferredManager {

    private final DeferredFactory deferredFactory;

    @Inject
    public DeferredManager(DeferredFactory deferredFactory) {
        this.deferredFactory = deferredFactory;
    }

    /**
     * Starts each task only once the one before it was rejected. Resolves with the first task that
     * resolves; is rejected with the last rejection when none does (with null when there are no
     * tasks).
     */
    public <D, F, P> Promise<D, F, P> sequentiallyRunUntilFirstDone(List<? extends PromiseTask<D, F, P>> tasks) {
        Deferred<D, F, P> result = deferredFactory.create();
        // Starts at the first task with no failure yet.
        runFrom(tasks, 0, null, result);
        return result;
    }

    private <D, F, P> void runFrom(final List<? extends PromiseTask<D, F, P>> tasks, final int index, F lastFailure,
            final Deferred<D, F, P> result) {
        // Past the last task: reject with the last failure, or with null when the list is empty.
        if (index == tasks.size()) {
            result.reject(lastFailure);
            return;
        }
        // The next task starts only from this task's fail callback, so no two tasks run at the
        // same time, and the first success ends the chain.
        tasks.get(index).execute()
                .done((Done.Immediately<D>) result::resolve)
                .fail((Fail.Immediately<F>) failure -> runFrom(tasks, index + 1, failure, result));
    }
}
