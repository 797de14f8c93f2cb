/*
 * Forward message UI event keys under the chat_ui_tracking table. For example, TAP_FORWARD reports
 * as "chat_ui_tracking::tap_forward_option".
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants;

import unnamed.StatisticsEvent;

public class ForwardMessageConstants {

    public enum Events implements StatisticsEvent {

        TAP_FORWARD("tap_forward_option"),
        TAP_CONVERSATION("tap_conversation"),
        TAP_CONVERSATION_SEARCH("tap_conversation_search"),
        TAP_FINISH_FORWARD("tap_finish_forward");

        private final String eventName;

        /**
         * Unlike the enums that prefix inside toString, this one builds the full key once, when
         * each constant is created, and stores it. The eventName field therefore already contains
         * the table prefix.
         */
        private Events(String name) {
            eventName = addTablePrefix(name);
        }

        private String addTablePrefix (String name) {
            // The string concatenation calls DatabaseTables.toString() implicitly, which yields
            // the table string, not the constant name.
            return StatisticsApiConstants.DatabaseTables.CHAT_UI_TRACKING + "::" + name;
        }

        @Override
        public String toString() {
            return eventName;
        }
    }

}
