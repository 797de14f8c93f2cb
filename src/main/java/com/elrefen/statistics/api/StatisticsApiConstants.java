/*
 * Holds the shared statistics constants: a fixed log severity, a generic wrapper that pairs a
 * performance event with a payload of any type, and an enum of table names. The event enums in the
 * constants package build their keys from DatabaseTables.toString(). A key is the table name, then
 * "::", then the event name. Changing a table string here therefore changes every key that uses
 * that table.
 */
package com.elrefen.statistics.api;

import com.elrefen.statistics.clients.constants.PerformanceConstants;

import unnamed.StatisticsEvent;

public class StatisticsApiConstants {
	/**
	 * Shared and fixed at INFO; because it is static final, it cannot be reassigned at runtime.
	 */
	public static final Log.Severity logSeverity = Log.Severity.INFO;	

	/**
	 * Lets a PerformanceConstants event and a payload of any type travel together wherever a
	 * StatisticsEvent is expected. Both fields are set only in the constructor and have no
	 * setters. Either field may be null, because the constructor does not check them.
	 */
	public static class EventData<T> implements StatisticsEvent {
		private PerformanceConstants.Events event;
		private T data;
		
		public EventData(PerformanceConstants.Events event, T data) {
			this.event = event;
			this.data = data;
		}
		
		public PerformanceConstants.Events getEvent() {
			return event;
		}

		@Override
		public String toString() {
			// The wrapper reports under the same name as the event it wraps, so it is keyed like
			// that event. A null event throws a NullPointerException here.
			return event.toString();
		}
		
		public T getData() {
			return data;
		}
	}

	/**
	 * Each constant carries the table string that statistics are stored under. Some strings differ
	 * from the constant name, for example CALL_SAVING gives "callsaving_stats" and CUSTOMER_CARE
	 * gives "customer_support". The mixed case in strings such as "AlbumNavigation" is kept
	 * exactly as written.
	 */
	public enum DatabaseTables {
		AB_TESTING("abtesting"),
		ALBUM_NAVIGATION("AlbumNavigation"),
		ANDROID_APP_CPU("android_app_cpu"),
		ANDROID_APP_MEMORY("android_app_memory"),
		CHAT_CREATE_GROUP_FUNNEL("chat_create_group_funnel"),
		CHAT_FUNNEL_BLOCKED_STATES("chat_funnel_blocked_states"),
		CHAT_FUNNEL_BLOCKED_STATES_TRACES("chat_funnel_blocked_states_traces"),
		CHAT_GROUP_FUNNEL("chat_group_funnel"),
		CHAT_PHOTO_MULTI_PHOTO("chat_photo_multi_photo"),
		CHAT_TIME_CONNECTED("chat_time_connected"),
		CLOUD_CONTACT_SYNC("cloud_contact_sync"),
		CLOUDPHONE_STATUS("cloudphone_status_stats"),
		CUSTOMER_CARE("customer_support"),
		DATABASE("database"),
		INTERACTIVE_NOTIFICATION("interactive_notification_stats"),
		INVITATIONS("invitations"),
		KILL_PHOTOS("kill_photos"),
		LOGOUT("logout"),
		MESSENGER_RENDER_TIMES("messenger_render_times"),
		MOBILE_USAGE_STATISTICS("mobile_usage_statistics"),
		MSNGR_CHAT_ACTIONS("messenger_chat_actions"),
		MSNGR_PERFORMANCE_VALUES("messenger_performance_values"),
		NFE("nfe"),
		NOTIFICATIONS("notifications"),
		ONE2ONE_FUNNEL("chat_one_to_one_funnel"),
		PHOTO_NAVIGATION("PhotoNavigation"),
		PHOTO_UPLOAD("PhotoUpload"),
		PROFILE("profile"),
		PUSH_TO_TALK_STATS("push_to_talk_stats"),
		STARTUP_PERFORMANCE("startup_performance"),
		STRICT_MODE("strict_mode"),
		TELCO_PROFILE("telco_profile"),
		CALL_SAVING("callsaving_stats"),
		USER_ATIVATION_FLOW("user_activation_flow"),
		USER_SCREEN_TIME("user_screen_time"),
		USER_SESSION_STATS("user_session_stats"),
		USER_VIDEO_PLAYS("user_video_plays"),
		VERIFY_PHONE("verify_phone_flow"),
		VIDEO_ANALYTICS("VideoAnalytics"),
		VOIP_CLIENT_STATS("voip_client_stats"),
		VOIP_CLIENT_ERRORS("voip_errors"),
		VOIP_CLIENT_STATS_NG("voip_client_stats_ng"),
		CALL_FLOW("call_flow"),
		SYSTEM_STATS("android_system_stats"),
		PIM_SYNC("pim_sync"),
		CHAT_UI_TRACKING("chat_ui_tracking");
		
		private final String tableName;
		
		private DatabaseTables(String tableName) {
			this.tableName = tableName;
		}
		
		/**
		 * Returns the table string rather than the constant name. The event enums rely on this
		 * when they concatenate their keys, so altering it would change every reported key.
		 */
		@Override
		public String toString() {
			return tableName;
		}
	}
	
}
