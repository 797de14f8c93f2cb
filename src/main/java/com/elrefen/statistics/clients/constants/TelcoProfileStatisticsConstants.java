/*
 * Defines twenty-one contact profile interaction events, such as taps on call, chat, SMS and
 * phonebook actions, entry points and preferred-number choices. Every one is rendered by toString
 * under the TELCO_PROFILE table as the table's string form, "::" and its event name. This makes
 * the string argument, not the constant name, the key that gets recorded.
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class TelcoProfileStatisticsConstants {

    public enum Events implements StatisticsEvent {
        /**
         * Constant names and recorded names often differ. For example, APP_TO_APP_EVENT records
         * "app_to_app_call_tapped", so renaming a constant keeps the key, while editing a string
         * changes it.
         */
        ADD_TO_PHONEBOOK_EVENT("add_to_phonebook_tapped"),
        APP_TO_APP_EVENT("app_to_app_call_tapped"),
        APP_TO_APP_FROM_PHONE_AGENDA("app_to_app_from_phone_agenda"),
        AVATAR_ENTRYPOINT_EVENT("avatar_entrypoint"),
        CHAT_ENTRYPOINT_EVENT("chat_entrypoint"),
        CONTACT_LIST_SEARCH_ENTRYPOINT_EVENT("contact_list_search_entrypoint"),
        FREQUENT_CONTACT_LIST_ENTRYPOINT_EVENT("frequent_contact_list_entrypoint"),
        FREQUENT_ENTRYPOINT_EVENT("frequent_entrypoint"),
        WIDGET_ENTRYPOINT_EVENT("widget_entrypoint"),
        CHAT_EVENT("chat_tapped"),
        CHAT_FROM_PHONE_AGENDA("chat_tapped_from_phone_agenda"),
        CONTACT_LIST_ENTRYPOINT_EVENT("contact_list_entrypoint"),
        EDIT_IN_PHONEBOOK_EVENT("edit_in_phonebook_tapped"),
        GSM_CALL_EVENT("gsm_call_tapped"),
        GSM_SMS_EVENT("gsm_sms_tapped"),
        SOCIAL_PROFILE_EVENT("social_profile_tapped"),
        SMS_IN_APP_EVENT("sms_in_app_tapped"),
        VD_CALL_EVENT("vozdigital_call_tapped"),
        VD_CALL_FROM_PHONE_AGENDA("vozdigital_tapped_from_phone_agenda"),
        SET_PREFERRED_NUMBER_FROM_ALERT_DIALOG("set_preferred_number_from_alert_dialog"),
        SET_PREFERRED_NUMBER_FROM_VOIP_CALLER("set_preferred_number_from_voip_call");

        private final String eventName;

        Events(String eventName) {
            this.eventName = eventName;
        }

        /**
         * Every constant shares this single table, so events from this enum never go to another
         * table.
         */
        public String toString() {
            return DatabaseTables.TELCO_PROFILE.toString() + "::" + eventName;
        }
    }
}
