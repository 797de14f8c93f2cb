/*
 * Defines one system statistics event, SUMMARY, recorded under SYSTEM_STATS. The one-argument
 * constructor supplies that default table, and the two-argument form lets a constant override it.
 * toString joins table and name with "::".
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class SystemStatisticsConstants {
    public enum Events implements StatisticsEvent {

        SUMMARY("summary");

        private final DatabaseTables tableName;
        private final String eventName;

        /**
         * Through this path, SUMMARY renders as SYSTEM_STATS's string form followed by
         * "::summary". It shares its name with the startup SUMMARY, but its table prefix differs.
         */
        Events(String eventName) {
            this.tableName = DatabaseTables.SYSTEM_STATS;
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
