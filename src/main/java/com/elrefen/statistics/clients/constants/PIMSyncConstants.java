/*
 * Defines one statistics event, ACCOUNT_TYPE, whose toString renders as the PIM_SYNC table's
 * string form plus "::account_type".
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class PIMSyncConstants {
    public enum Events implements StatisticsEvent {

        ACCOUNT_TYPE("account_type");

        private final String eventName;

        Events(String eventName) {
            this.eventName = eventName;
        }

        public String toString() {
            // The key is built anew on each call rather than stored, so it follows whatever
            // DatabaseTables.PIM_SYNC.toString returns.
            return DatabaseTables.PIM_SYNC.toString() + "::" + eventName;
        }
    }
}
