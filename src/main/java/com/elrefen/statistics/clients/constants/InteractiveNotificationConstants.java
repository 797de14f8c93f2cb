/*
 * Interactive notification action keys, reported under the "interactive_notification_stats" table.
 * For example, LISTEN_PTT gives "interactive_notification_stats::listen_ptt".
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants;

import unnamed.StatisticsEvent;

public class InteractiveNotificationConstants {

    public enum Events implements StatisticsEvent {

        DISMISS("dismiss"),
        REPLY("reply"),
        REPLY_SMS("reply_sms"),
        READ("read"),
        CALL("call"),
        LISTEN_PTT("listen_ptt"),
        LISTEN_VOICEMAIL("listen_voicemail"),
        MUTE("mute"),
        DISPLAYED("displayed");

        private final String eventName;

        /**
         * The prefix is applied once when each constant is created. The stored eventName is the
         * complete key, and toString returns it unchanged.
         */
        private Events(String name) {
            eventName = addTablePrefix(name);
        }

        private String addTablePrefix(String name) {
            return StatisticsApiConstants.DatabaseTables.INTERACTIVE_NOTIFICATION + "::" + name;
        }

        @Override
        public String toString() {
            return eventName;
        }
    }

}
