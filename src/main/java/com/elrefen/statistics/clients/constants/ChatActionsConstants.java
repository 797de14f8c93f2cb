/*
 * Messenger chat action event keys, each formed as "messenger_chat_actions::" followed by the
 * event name. For example, SEND_SMS reports as "messenger_chat_actions::send_sms".
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class ChatActionsConstants {
	public enum Events implements StatisticsEvent {
		CHAT_RECENT_AVATAR_TAPPED("chat_recent_avatar_tapped"),
		BUDDYLIST_CONVERSATION_TAPPED_AFTER_SEARCH("buddylist_conversation_tapped_after_search"),
		GROUP_DELETE_HISTORY_TAPPED("group_delete_history_tapped"),
		GROUP_DROPDOWN_ADD_PEOPLE_TAPPED("group_dropdown_add_people_tapped"),
		/**
		 * The constant name and the stored string differ. The key is
		 * "messenger_chat_actions::group_dropdown_mute_tapped", so queries must use that string.
		 */
		GROUP_DROPDOWN_DROPDOWN_MUTED_TAPPED("group_dropdown_mute_tapped"),
		GROUP_FLYING_AVATAR_TAPPED("group_flying_avatar_tapped"),
		GROUP_MUTED("group_muted"),
		GROUP_UNMUTED("group_unmuted"),
		ONE2ONE_DELETE_HISTORY_TAPPED("one2one_delete_history_tapped"),
		ONE2ONE_FLYING_AVATAR_TAPPED("one2one_flying_avatar_tapped"),
		ONE2ONE_NOTIFICATION_REPLY_WITH_CALL("one2one_notification_reply_with_call"),
		ONE2ONE_NOTIFICATION_REPLY_WITH_CHAT("one2one_notification_reply_with_chat"),
		SEND_SMS("send_sms"),
		/**
		 * The stored string uses a different word order from the constant name. The key is
		 * "messenger_chat_actions::tap_sms_reply_button".
		 */
		SMS_REPLY_BUTTON_TAPPED("tap_sms_reply_button"),
		SHARE_EXTERNAL_SHARE_TEXT("external_share_text"),
		SHARE_EXTERNAL_SHARE_IMAGE("external_share_image");
		

		private final String eventName;
		
		private Events(String eventName) {
			this.eventName = eventName;
		}		
	   
		@Override
		public String toString() {
			// The table prefix is added at call time, so the eventName field holds only the
			// suffix.
			return DatabaseTables.MSNGR_CHAT_ACTIONS.toString() + "::" + eventName;
		}

	}
}
