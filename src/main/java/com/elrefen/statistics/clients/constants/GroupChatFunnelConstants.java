/*
 * Group chat funnel event keys, formatted as "chat_group_funnel::" followed by the event name. For
 * example, DETAILS_OPENED reports as "chat_group_funnel::details_opened".
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class GroupChatFunnelConstants {
    public enum Events implements StatisticsEvent {
		DETAILS_OPENED("details_opened"),
		GROUP_CHAT_CREATED("group_chat_created"),
		TAP_ON_UNIVERSAL_BUTTON("tap_on_universal_button");

		private final String eventName;
		
		private Events(String eventName) {
			this.eventName = eventName;
		}		
	   
		@Override
		public String toString() {
			return DatabaseTables.CHAT_GROUP_FUNNEL.toString() + "::" + eventName;
		}

	}
}
