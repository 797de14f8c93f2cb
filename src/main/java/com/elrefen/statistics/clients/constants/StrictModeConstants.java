/*
 * Defines one event, STRICT_MODE, whose toString renders as the STRICT_MODE table's string form
 * plus "::strict_mode".
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class StrictModeConstants {
	public enum Events implements StatisticsEvent {

		STRICT_MODE("strict_mode");

		private final String eventName;

		Events(String eventName) {
			this.eventName = eventName;
		}

		public String toString() {
			return DatabaseTables.STRICT_MODE.toString() + "::" + eventName;
		}
	}
}
