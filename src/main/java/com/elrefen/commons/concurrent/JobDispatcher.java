package com.elrefen.commons.concurrent;

import com.elrefen.deferred.Promise;

/**
 * Runs jobs off the caller's thread.
 */
public interface JobDispatcher {

    /** The promise resolves when the job has run, or is rejected with what it threw. */
    Promise<Void, Throwable, Void> dispatch(JobConfig config, Runnable job);
}
