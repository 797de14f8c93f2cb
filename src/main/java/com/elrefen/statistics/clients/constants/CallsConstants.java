/*
 * Call flow event keys, grouped by where a call starts and by the dialer, telco profile, OS
 * integration, permission and filter screens. Every key is "call_flow::" followed by the event
 * name. For example, DIALER_TAP_VD_BUTTON reports as "call_flow::dialer_vd_call".
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class CallsConstants {
    
    public enum Events implements StatisticsEvent {
        // Call launch origin
        CONVERSATION_LIST_TAP_CALL_BUTTON("conversation_list_call"), 
        CHAT_TAP_ON_CALL_BUTTON("chat_conversation_call_contact"),
        CHAT_BUBBLE_TAP_ON_CALL_BUTTON("chat_bubble_call_phone"),
        SMS_BUBBLE_TAP_ON_CALL_BUTTON("sms_bubble_call_phone"),
        NOTIFICATION_TAP_ON_CALL("notification_call"),
        
        // Calls started
        CALL_VOIP_STARTED("call_voip_call_started"),
        CALL_GSM_STARTED("call_gsm_call_started"),
        
        //incoming calls
        INCOMING_CALL("incoming_call"),

        //Interaction with calls history
        ACCOUNT_CALLS_HISTORY("history_event"),
        
        // Phone Agenda Calls
        PHONE_AGENDA_CALL_VD("phone_agenda_call_vd"),
        PHONE_AGENDA_CALL_APPTOAPP("phone_agenda_call_app"),
        
        // Wearable 
        WEAR_CONTACT_LIST("wear_contact_list"),
        
        // Voip status
        CHAT_CONNECTING_SCREEN("no_voip_screen"),
        
        //Call ended screen
        CALL_ENDED_TAP_ON_RETRY_NATIVE_CALL_BUTTON("tap_retry_native_call"),
        CALL_ENDED_TAP_ON_CANCEL_NATIVE_CALL_BUTTON("tap_cancel_native_call"),

        //Dialer
        DIALER_OPEN_FROM_UNIVERSAL("dialer_open_from_universal"),
        /**
         * Taps on the VD and GSM buttons are tracked separately from switching the selection
         * (DIALER_SWITCH_TO_VD, DIALER_SWITCH_TO_GSM). A single tap in the dialer can therefore
         * produce a different event from changing the mode.
         */
        DIALER_TAP_VD_BUTTON("dialer_vd_call"),
        DIALER_TAP_GSM_BUTTON("dialer_gsm_call"),
        DIALER_SWITCH_TO_VD("dialer_vd_selected"),
        DIALER_SWITCH_TO_GSM("dialer_gsm_selected"),
        DIALER_TAP_ACCEPT_INVALID_PHONE_ALERT("dialer_invalid_phone_message_accept"),

        // Buy minutes
        BUY_ACTION_IN_BUY_MINUTES_ALERT("call_buy_vd_message_buy"),
        
        //Library not loading
        WEBRTC_LIBRARY_NOT_LOADING_ALERT_DISPLAYED("library_not_loading_alert_display"),

        //Telco profile friend calls
        TELCO_PROFILE_TAP_ON_VD("telcoprofile_call_phone_vd"),
        TELCO_PROFILE_TAP_ON_GSM("telcoprofile_call_phone_gsm"),
        TELCO_PROFILE_TAP_ON_APPTOAPP("telcoprofile_call_app"),
        /**
         * Recorded alongside the three tap events above, under its own key
         * "call_flow::telcoprofile_select_option".
         */
        TELCO_PROFILE_SELECT_OPTION("telcoprofile_select_option"),

        // OS Integration
        OS_INTEGRATION_TAP_VD("os_integration_vd_selected"),
        OS_INTEGRATION_TAP_GSM("os_integration_gsm_selected"),
        OS_INTEGRATION_VD_DIRECT("os_integration_vd_direct"),
        OS_INTEGRATION_GSM_DIRECT("os_integration_gsm_direct"),
        /**
         * Reported as "call_flow::os_integration_remember", separately from the selected and
         * direct events for VD and GSM.
         */
        OS_INTEGRATION_REMEMBER("os_integration_remember"),
        
        // Android permissions
        ASK_VD_CALL_PERMISSIONS("ask_vd_call_permissions"),
        ASK_GSM_CALL_PERMISSIONS("ask_gsm_call_permissions"),

        // Call filters
        OPEN_FILTERS("open_filters_screen"),
        CLOSE_FILTERS("close_filters_screen"),
        /**
         * This is the last constant, so it ends with the semicolon. A constant added after it
         * needs a comma here instead.
         */
        SELECT_FILTER("select_filter");
        
        /**
         * Holds only the suffix, which often differs from the constant name. For example,
         * CHAT_CONNECTING_SCREEN stores "no_voip_screen" and NOTIFICATION_TAP_ON_CALL stores
         * "notification_call". Match reported data against these strings, not against the constant
         * names.
         */
        private final String eventName;

        Events(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public String toString() {
            // Prefixes every suffix with the call_flow table string, which is looked up again on
            // each call.
            return DatabaseTables.CALL_FLOW.toString() + "::" + eventName;
        }
    }
}
