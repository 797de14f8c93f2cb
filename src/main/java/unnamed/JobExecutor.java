package unnamed;

import com.elrefen.commons.concurrent.JobConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Runs jobs off the calling thread, on the shared background pool.
 */
public class JobExecutor {

    /**
     * Cached pool: idle threads are reused and new ones made without limit, so jobs do not queue.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public void execute(Runnable job, JobConfig config) {
        POOL.execute(job);
    }

    /**
     * Runs the job like execute, and reports a job that throws, or that the pool refuses, to the
     * failure handlers of the returned handle.
     */
    public JobHandle submit(final Runnable job, JobConfig config) {
        final JobHandle handle = new JobHandle();
        try {
            POOL.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        job.run();
                    } catch (Throwable t) {
                        handle.fail(t);
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            handle.fail(e);
        }
        return handle;
    }
}
