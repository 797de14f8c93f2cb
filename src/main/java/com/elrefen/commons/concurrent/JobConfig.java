package com.elrefen.commons.concurrent;

/**
 * How a job is run by a JobExecutor or JobDispatcher; DEFAULT runs it on the shared background pool.
 */
public final class JobConfig {

    public static final JobConfig DEFAULT = new JobConfig();

    /**
     * Private, so DEFAULT is the only instance.
     */
    private JobConfig() {
    }
}
