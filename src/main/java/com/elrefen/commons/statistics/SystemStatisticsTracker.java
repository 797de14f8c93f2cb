package com.elrefen.commons.statistics;

/**
 * Counts database operations and the time they took, for the system statistics.
 */
public class SystemStatisticsTracker {

    private long databaseOperations;
    private long databaseMillis;

    /** Records one operation that started at startMillis, a System.currentTimeMillis() value. */
    public synchronized void trackDatabaseOperation(long startMillis) {
        databaseOperations++;
        // For example, a start of 1000 read at 1040 adds 40 ms.
        databaseMillis += System.currentTimeMillis() - startMillis;
    }
}
