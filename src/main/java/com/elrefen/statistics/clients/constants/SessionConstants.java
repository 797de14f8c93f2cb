/*
 * Defines two events, each with its own table: SESSION goes to USER_SESSION_STATS and SCREEN_TIME
 * goes to USER_SCREEN_TIME. toString joins the table and the event name with "::".
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class SessionConstants {
    public enum Events implements StatisticsEvent {

        SESSION(DatabaseTables.USER_SESSION_STATS, "session"),
        SCREEN_TIME(DatabaseTables.USER_SCREEN_TIME, "screen_time");

        private final DatabaseTables tableName;
        private final String eventName;

        Events(DatabaseTables tableName, String eventName) {
            this.tableName = tableName;
            this.eventName = eventName;
        }

        /**
         * The table is chosen per constant, so adding a constant requires passing a non-null
         * table.
         */
        public String toString() {
            return tableName.toString() + "::" + eventName;
        }
    }
}
