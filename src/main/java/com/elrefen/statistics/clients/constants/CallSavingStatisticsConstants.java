/*
 * Event enum for call saving statistics that declares no constants yet. Any constant added later
 * would report as "callsaving_stats::" followed by its name.
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class CallSavingStatisticsConstants {
    public enum Events implements StatisticsEvent {
    	  /**
    	   * This lone semicolon ends the empty constant list. Java requires it before the field
    	   * and constructor can follow.
    	   */
    	  ;

        private final String eventName;
        
        private Events(String eventName) {
            this.eventName = eventName;
        }        
       
        @Override
        public String toString() {
            return DatabaseTables.CALL_SAVING.toString() + "::" + eventName;
        }

    }
}
