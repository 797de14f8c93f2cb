package com.elrefen.deferred

/** Runs function with the resolved value, on the scheduler's thread. */
fun <D, F, P> Promise<D, F, P>.done(scheduler: PromiseScheduler, function: (D) -> Unit): Promise<D, F, P> =
        done(scheduler.createDoneCallback(function))

/** Runs function with the failure, on the scheduler's thread. */
fun <D, F, P> Promise<D, F, P>.fail(scheduler: PromiseScheduler, function: (F) -> Unit): Promise<D, F, P> =
        fail(scheduler.createFailCallback(function))

/** The promise with its failure turned by failFilter (run on the executor); its value passes as is. */
fun <D, F, P, FO> Promise<D, F, P>.filter(executor: PromiseScheduler.Executor, failFilter: (F) -> FO): Promise<D, FO, P> =
        then(null as DoneFilter<D, D>?, executor.createFailFilter(failFilter))
