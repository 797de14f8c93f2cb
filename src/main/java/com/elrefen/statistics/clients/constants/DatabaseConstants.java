/*
 * Database error event keys, each reported under the "database" table. For example,
 * CORRUPT_DATABASE_ERROR gives "database::corrupt_database_error".
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class DatabaseConstants {

    public enum Events implements StatisticsEvent {
		UPDATE_ERROR("update_error"),
		CREATE_ERROR("create_error"),
		CORRUPT_DATABASE_ERROR("corrupt_database_error");

		private final String eventName;

		private Events(String eventName) {
			this.eventName = eventName;
		}		
	   
		@Override
		public String toString() {
			return DatabaseTables.DATABASE.toString() + "::" + eventName;
		}

	}
	
}
