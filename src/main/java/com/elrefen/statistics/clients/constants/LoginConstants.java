/*
 * Login and logout events from the login screen. They report under the user_activation_flow table,
 * the same table ActivationFlowConstants uses, not under the logout table. For example,
 * LOGIN_PROCESS_FAILED_LATCH_LOCKED gives
 * "user_activation_flow::login_process_failed_latch_locked".
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class LoginConstants {
    
    public enum Events implements StatisticsEvent {
        /**
         * The key is "user_activation_flow::logout_pressed", separate from LogoutConstants, which
         * reports under "logout".
         */
        LOGOUT_PRESSED("logout_pressed"),
        LOGIN_OPENED("login_opened"),
        LOGIN_PROCESS_SUCCESS("login_process_success"),
        LOGIN_PROCESS_FAILED_UNKNOWN("login_process_failed_unknown"),
        LOGIN_PROCESS_FAILED_ACCOUNT_ALREADY_LINKED("login_process_failed_account_already_linked"),
        LOGIN_PROCESS_FAILED_SOCIAL_BAD_LOGIN("login_process_failed_social_bad_login"),
        LOGIN_PROCESS_FAILED_LATCH_LOCKED("login_process_failed_latch_locked"),
        LOGIN_PROCESS_FAILED_ACCOUNT_DEACTIVATED("login_process_failed_account_deactivated"),
        LOGIN_PROCESS_FAILED_WRONG_CREDENTIALS("login_process_failed_wrong_credentials"),
        LOGIN_PASS_RECOVERY("login_pass_recovery"),
        LOGIN_TOS_CLICKED("login_tos_clicked");
                        
        private final String eventName;

        private Events(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public String toString() {
            // Suffixes here must not repeat those in ActivationFlowConstants, because both enums
            // share this prefix.
            return DatabaseTables.USER_ATIVATION_FLOW.toString() + "::" + eventName;
        }
    }
}
