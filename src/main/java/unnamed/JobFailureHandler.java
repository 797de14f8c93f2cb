package unnamed;

/**
 * Told when a job submitted to a {@link JobExecutor} fails.
 */
public interface JobFailureHandler {

    /**
     * Runs on the failing job's thread, or on the adding thread if already failed.
     */
    void onFailure(Throwable throwable);
}
