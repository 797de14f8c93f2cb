/*
 * Invitation event keys under the "invitations" table. The stored strings differ from the constant
 * names: INVITE_FROM_TELCO_EVENT reports as "invitations::invite_profile_tapped".
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class MGMStatisticsConstants {
    
    public enum Events implements StatisticsEvent {
        INVITE_FROM_TELCO_EVENT("invite_profile_tapped"),
        INVITE_FROM_CHAT_EVENT("invite_chat_tapped");
                
        private final String eventName;

        private Events(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public String toString() {
            return DatabaseTables.INVITATIONS.toString() + "::" + eventName;
        }
    }
}
