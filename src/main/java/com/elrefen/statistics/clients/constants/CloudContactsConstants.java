/*
 * Cloud contact sync error keys, formatted as "cloud_contact_sync::" followed by the event name.
 * For example, SYNC_ERROR_IN_DATA reports as "cloud_contact_sync::data_sync_error".
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class CloudContactsConstants {
    public enum Events implements StatisticsEvent {
		SYNC_ERROR("generic_sync_error"),
		SYNC_ERROR_IN_DATA("data_sync_error");
		

		private final String eventName;
		
		private Events(String eventName) {
			this.eventName = eventName;
		}		
	   
		@Override
		public String toString() {
			return DatabaseTables.CLOUD_CONTACT_SYNC.toString() + "::" + eventName;
		}

	}
}
