package com.elrefen.statistics.api;

/**
 * Statistics logging; {@link StatisticsApiConstants#logSeverity} picks its level.
 */
public class Log {

    public enum Severity {
        /**
         * INFO is the only level defined.
         */
        INFO
    }
}
