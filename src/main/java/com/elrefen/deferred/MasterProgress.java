package com.elrefen.deferred;

/**
 * Progress of a promise that waits on several: how many are done, how many failed, of how many.
 */
public class MasterProgress {

    /**
     * Counts, not fractions: for example (2, 1, 5) means two resolved and one failed of five.
     */
    public final int done;
    public final int fail;
    public final int total;

    public MasterProgress(int done, int fail, int total) {
        this.done = done;
        this.fail = fail;
        this.total = total;
    }
}
