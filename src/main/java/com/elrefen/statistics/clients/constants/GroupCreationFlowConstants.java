/*
 * Group creation event keys. They share the chat_group_funnel table with GroupChatFunnelConstants,
 * so suffixes here must stay distinct from that enum's suffixes. For example, TAP_NEW_GROUP
 * reports as "chat_group_funnel::tap_new_group".
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants;

import unnamed.StatisticsEvent;

public class GroupCreationFlowConstants {

    public enum Events implements StatisticsEvent {

        TAP_AVATAR("tap_avatar"),
        TAP_ROW("tap_row"),
        TAP_NEW_GROUP("tap_new_group"),
        TAP_ROW_SEARCH("tap_row_search"),
        TAP_AVATAR_SEARCH("tap_avatar_search");

        private final String eventName;

        /**
         * The full key is stored once at construction, so toString returns the stored value
         * without rebuilding it.
         */
        private Events(String name) {
            eventName = addTablePrefix(name);
        }

        private String addTablePrefix(String name) {
            return StatisticsApiConstants.DatabaseTables.CHAT_GROUP_FUNNEL + "::" + name;
        }

        @Override
        public String toString() {
            return eventName;
        }
    }

}
