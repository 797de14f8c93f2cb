/*
 * Defines twelve steps and outcomes of the phone verification flow, from the entry points through
 * the input screens to the SMS, limit and call-request results. toString renders each one under
 * the VERIFY_PHONE table as the table string, "::" and the event name.
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class VerifyPhoneFlowConstants {

    public enum Events implements StatisticsEvent {

        /**
         * The VERIFY_PHONE_FLOW_ prefix exists only in the Java names. The recorded key for this
         * constant is the table prefix plus "account_entrypoint".
         */
        VERIFY_PHONE_FLOW_ACCOUNT_ENTRYPOINT("account_entrypoint"),
        VERIFY_PHONE_FLOW_PROFILE_ENTRYPOINT("currentuser_profile_entrypoint"),
        VERIFY_PHONE_FLOW_KILL_PHOTOS_ENTRYPOINT("kill_photos_entrypoint"),
        VERIFY_PHONE_FLOW_OPEN_PERMISSIONS("permissions_screen"),
        VERIFY_PHONE_FLOW_OPEN_CODE_INPUT_SCREEN("code_input_screen"),
        VERIFY_PHONE_FLOW_OPEN_PHONE_INPUT_SCREEN("phone_input_screen"),
        VERIFY_PHONE_FLOW_EXPLICIT_EXIT("explicit_flow_exit"),
        VERIFY_PHONE_FLOW_WRONG_PHONENUMBER("wrong_phonenumber"),
        VERIFY_PHONE_FLOW_SMS_NO_RECEIVED("sms_no_received"),
        VERIFY_PHONE_FLOW_SMS_RECEIVED("sms_received"),
        VERIFY_PHONE_FLOW_DAY_LIMIT_REACHED("day_limit_reached"),
        VERIFY_PHONE_FLOW_REQUEST_CODE_BY_CALL("request_code_by_call");
        
        private final String eventName;

        Events(String eventName) {
            this.eventName = eventName;
        }
        
        /**
         * Every constant shares this one table. Two events can only be told apart by their name
         * strings, so those strings must stay distinct.
         */
        public String toString() {
            return DatabaseTables.VERIFY_PHONE.toString() + "::" + eventName;
        }
    }
}
