/*
 * Defines one statistics event, PROFILE_VIEW, whose toString renders as the PROFILE table's string
 * form followed by "::ViewPage". It is the only key here written in mixed case.
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class ProfileConstants {
    public enum Events implements StatisticsEvent {

        PROFILE_VIEW("ViewPage");

        private final String eventName;

        Events(String eventName) {
            this.eventName = eventName;
        }
        
        public String toString() {
            return DatabaseTables.PROFILE.toString() + "::" + eventName;
        }
    }
}
