/*
 * Dispatches each job to a cached thread pool: a fresh deferred from the factory goes into
 * runningJobs, then a CancelableJob built with that deferred and a JobDeferredRemover for this
 * dispatcher is queued, and the deferred is returned as the promise.
 */
package com.elrefen.commons.concurrent;

import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import unnamed.JobDeferredRemover;

/**
 * Runs each job on a background pool and keeps the deferreds of the jobs still running.
 */
public class JobDispatcherImpl implements JobDispatcher {

    /**
     * A concurrent key set, so it can be read and changed from several threads.
     */
    public final Set<Deferred> runningJobs = ConcurrentHashMap.newKeySet();
    private final DeferredFactory deferredFactory;
    private final Executor executor = Executors.newCachedThreadPool();

    @Inject
    public JobDispatcherImpl(DeferredFactory deferredFactory) {
        this.deferredFactory = deferredFactory;
    }

    @Override
    public Promise<Void, Throwable, Void> dispatch(JobConfig config, Runnable job) {
        Deferred<Void, Throwable, Void> deferred = deferredFactory.create();
        // Added before execute, so the deferred is in the set by the time the job can run.
        runningJobs.add(deferred);
        executor.execute(new CancelableJob(job, deferred, new JobDeferredRemover(this)));
        return deferred;
    }
}
