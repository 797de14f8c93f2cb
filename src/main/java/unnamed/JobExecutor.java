package unnamed;

import com.elrefen.commons.concurrent.JobConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs jobs off the calling thread, on the shared background pool.
 */
public class JobExecutor {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public void execute(Runnable job, JobConfig config) {
        POOL.execute(job);
    }
}
