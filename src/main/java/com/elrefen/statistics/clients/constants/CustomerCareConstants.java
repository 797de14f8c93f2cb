/*
 * Customer care event keys. Their table string is "customer_support" rather than the constant
 * name, so OPEN_SUPPORT_OPTIONS reports as "customer_support::open_support_options".
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class CustomerCareConstants {
    public enum Events implements StatisticsEvent {
		OPEN_CUSTOMER_CARE_CONVERSATION("open_conversation"),
		OPEN_SUPPORT_OPTIONS("open_support_options"),
		CLICK_CHAT_OPTION("click_chat_option"),
		CLICK_FORM_OPTION("click_form_option");

		private final String eventName;
		
		private Events(String eventName) {
			this.eventName = eventName;
		}		
	   
		@Override
		public String toString() {
			return DatabaseTables.CUSTOMER_CARE.toString() + "::" + eventName;
		}
	}
}
