package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A job handed to {@link JobExecutor#submit}: tells its failure handlers if the job failed,
 * whether they were added before or after the failure.
 */
public class JobHandle {

    private final List<JobFailureHandler> handlers = new ArrayList<>();
    private Throwable failure;

    public JobHandle onFailure(JobFailureHandler handler) {
        Throwable failed;
        // Checked and added under one lock, so a racing fail neither misses this handler nor tells
        // it twice.
        synchronized (this) {
            failed = failure;
            if (failed == null) {
                handlers.add(handler);
            }
        }
        // Called outside the lock, so the handler may add more handlers without deadlock.
        if (failed != null) {
            handler.onFailure(failed);
        }
        return this;
    }

    void fail(Throwable throwable) {
        List<JobFailureHandler> toNotify;
        synchronized (this) {
            failure = throwable;
            toNotify = new ArrayList<>(handlers);
            // Cleared so each waiting handler is told once.
            handlers.clear();
        }
        for (JobFailureHandler handler : toNotify) {
            handler.onFailure(throwable);
        }
    }
}
