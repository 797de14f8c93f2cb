/*
 * Wraps a job so that running it settles a deferred: resolved with null when the job returns,
 * rejected with any RuntimeException it throws; the callback is told afterwards.
 */
package com.elrefen.commons.concurrent;

import com.elrefen.deferred.Deferred;

/**
 * A dispatched job: runs it, settles its deferred, then tells the callback.
 */
public class CancelableJob implements Runnable {

    public interface Callback {
        void onJobFinished(Deferred deferred);
    }

    private final Runnable job;
    private final Deferred<Void, Throwable, Void> deferred;
    private final Callback callback;

    public CancelableJob(Runnable job, Deferred<Void, Throwable, Void> deferred, Callback callback) {
        this.job = job;
        this.deferred = deferred;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            job.run();
            deferred.resolve(null);
        } catch (RuntimeException e) {
            deferred.reject(e);
        } finally {
            // Runs however the job ended, even when what it threw was not a RuntimeException.
            callback.onJobFinished(deferred);
        }
    }
}
