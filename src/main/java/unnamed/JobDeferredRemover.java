/*
 * Job callback that, when a cancelable job finishes, removes that job's Deferred from the
 * dispatcher's runningJobs collection, so it is no longer tracked as running.
 */
package unnamed;

import com.elrefen.commons.concurrent.CancelableJob;
import com.elrefen.commons.concurrent.JobDispatcherImpl;
import com.elrefen.deferred.Deferred;

public final class JobDeferredRemover implements CancelableJob.Callback {
    private final JobDispatcherImpl dispatcher;

    public JobDeferredRemover(JobDispatcherImpl jobDispatcherImpl) {
        this.dispatcher = jobDispatcherImpl;
    }

    public final void onJobFinished(Deferred deferred) {
        this.dispatcher.runningJobs.remove(deferred);
    }
}
