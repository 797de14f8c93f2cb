/*
 * Event keys for the user activation flow, from registration through session renewal and
 * invalidation. Each key is "user_activation_flow::" followed by the event name, so
 * ACTIVATION_FLOW_OPENED reports as "user_activation_flow::registration_opened".
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class ActivationFlowConstants {
    
    public enum Events implements StatisticsEvent {
        ACTIVATION_FLOW_OPENED("registration_opened"),
        ACTIVATION_FLOW_ACCOUNT_CREATED("registration_account_created"),
	    ACTIVATION_FLOW_LANDING_PAGE("landing_page_viewed"),
        ACTIVATION_FLOW_STARTED_USING_APP("started_using_app"),
        ACTIVATION_FLOW_REG_TOS_CLICKED("registration_completed_tos_clicked"),
        ACTIVATION_FLOW_SESSION_RENEWED("session_renewed"),
        ACTIVATION_FLOW_SESSION_INVALIDATED("session_invalidated_and_user_logged_out");

        private final String eventName;

        private Events(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public String toString() {
            // The table prefix is rebuilt on every call. LoginConstants uses the same table, so
            // new suffixes here must not repeat one of its suffixes.
            return DatabaseTables.USER_ATIVATION_FLOW.toString() + "::" + eventName;
        }
    }
}
