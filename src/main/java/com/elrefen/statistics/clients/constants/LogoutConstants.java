/*
 * Holds a single event key, "logout::logout_problem_dump". It is the only shown enum that reports
 * under the logout table.
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class LogoutConstants {
    public enum Events implements StatisticsEvent {
        LOGOUT_PROBLEM_DUMP("logout_problem_dump");

        private final String eventName;

        private Events(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public String toString() {
            return DatabaseTables.LOGOUT.toString() + "::" + eventName;
        }
    }
}
