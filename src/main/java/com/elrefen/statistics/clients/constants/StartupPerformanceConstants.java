/*
 * Defines one startup performance event, SUMMARY, recorded under STARTUP_PERFORMANCE. The
 * one-argument constructor supplies that table, and the two-argument constructor lets a constant
 * name a different one. toString renders table "::" name.
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class StartupPerformanceConstants {
    public enum Events implements StatisticsEvent {

        SUMMARY("summary");

        private final DatabaseTables tableName;
		private final String eventName;

        /**
         * SUMMARY comes through here, so its key is STARTUP_PERFORMANCE's string form followed by
         * "::summary".
         */
        Events(String eventName) {
            this.tableName = DatabaseTables.STARTUP_PERFORMANCE;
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
