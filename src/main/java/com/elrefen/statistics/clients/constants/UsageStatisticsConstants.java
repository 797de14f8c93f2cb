/*
 * Defines one usage event, TIME_IN_FOREGROUND, recorded under MOBILE_USAGE_STATISTICS by default.
 * The two-argument constructor lets a constant name another table. toString renders table, "::"
 * and name.
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class UsageStatisticsConstants {

    public enum Events implements StatisticsEvent {
        TIME_IN_FOREGROUND("time_in_foreground");

        private final DatabaseTables tableName;
        private final String eventName;

        /**
         * TIME_IN_FOREGROUND takes this path, giving MOBILE_USAGE_STATISTICS's string form
         * followed by "::time_in_foreground".
         */
        Events(String eventName) {
            this.tableName = DatabaseTables.MOBILE_USAGE_STATISTICS;
            this.eventName = eventName;
        }

        Events(DatabaseTables tableName, String eventName) {
            this.tableName = tableName;
            this.eventName = eventName;
        }

        public String toString() {
            return tableName + "::" + eventName;
        }
    }
}
