/*
 * Defines two interactive notification outcomes, "right" and "wrong". Each renders through
 * toString as the INTERACTIVE_NOTIFICATION table's string form plus "::" and the outcome.
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class SomeoneHasJoinedElrefenConstants {
    public enum Events implements StatisticsEvent {
        OPENED_RIGHT("right"),
        OPENED_WRONG("wrong");

        private final String eventName;

        Events(String eventName){
            this.eventName = eventName;
        }

        public String toString () {
            return DatabaseTables.INTERACTIVE_NOTIFICATION.toString() + "::" + eventName;
        }
    }
}
