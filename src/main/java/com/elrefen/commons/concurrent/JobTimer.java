package com.elrefen.commons.concurrent;

/**
 * A job that runs after a delay.
 */
public interface JobTimer {

    /** Stops the job from running. */
    void cancel();

    /** Starts the delay again from now. */
    void reset();
}
