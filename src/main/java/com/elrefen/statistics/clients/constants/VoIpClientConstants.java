/*
 * Defines call-flow timing, error and library-initialisation events for the VoIP client, each
 * bound to a table and a name. Each constant also carries a mutable order counter. incrementOrder
 * raises it, getOrder reads it and resetAllOrders zeroes every constant's counter. Because enum
 * constants are single instances, these counters are shared by all code in the process that uses
 * the enum.
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class VoIpClientConstants {
    public enum Events implements StatisticsEvent {

        BUTTON_PRESSED(DatabaseTables.VOIP_CLIENT_STATS, "button_pressed"),
        RECEIVED_PRESENCE(DatabaseTables.VOIP_CLIENT_STATS, "received_presence"),
        SENT_INITIATE(DatabaseTables.VOIP_CLIENT_STATS, "sent_initiate"),
        RECV_INITIATE(DatabaseTables.VOIP_CLIENT_STATS, "recv_initiate"),
        RECV_INITIATE_ACK(DatabaseTables.VOIP_CLIENT_STATS, "recv_initiate_ack"),
        SENT_ACCEPT(DatabaseTables.VOIP_CLIENT_STATS, "sent_accept"),
        RECV_ACCEPT(DatabaseTables.VOIP_CLIENT_STATS, "recv_accept"),
        AUDIO_PLAYOUT(DatabaseTables.VOIP_CLIENT_STATS, "audio_playout"),
        DURATION_CONNECT(DatabaseTables.VOIP_CLIENT_STATS, "duration_connect"),
        DURATION_RING_IN(DatabaseTables.VOIP_CLIENT_STATS, "duration_ring_in"),
        DURATION_RING_OUT(DatabaseTables.VOIP_CLIENT_STATS, "duration_ring_out"),
        DURATION_ESTABLISH_IN(DatabaseTables.VOIP_CLIENT_STATS, "duration_establish_in"),
        DURATION_ESTABLISH_OUT(DatabaseTables.VOIP_CLIENT_STATS, "duration_establish_out"),
        DURATION_CALL(DatabaseTables.VOIP_CLIENT_STATS, "duration_call"),
        ERROR_TIME(DatabaseTables.VOIP_CLIENT_STATS, "error_time"),
        ERROR_RESPONSE(DatabaseTables.VOIP_CLIENT_STATS, "error_response"),
        ERROR_NETWORK(DatabaseTables.VOIP_CLIENT_STATS, "error_network"),
        ERROR_CONTENT(DatabaseTables.VOIP_CLIENT_STATS, "error_content"),
        ERROR_TRANSPORT(DatabaseTables.VOIP_CLIENT_STATS, "error_transport"),
        ERROR_ACK_TIME(DatabaseTables.VOIP_CLIENT_STATS, "error_ack_time"),
        LATENCY_AVERAGE_CALL(DatabaseTables.VOIP_CLIENT_STATS, "average_latency"),
        /**
         * From here on, events go to VOIP_CLIENT_ERRORS instead of VOIP_CLIENT_STATS. This only
         * changes the prefix that toString writes.
         */
        LIBRARY_FAILED_INITIALIZE_ANDROID_GLOBALS(DatabaseTables.VOIP_CLIENT_ERRORS, "fail_init_android_globals"),
        LIBRARY_EXCEPTION_INITIALIZE_FACTORY(DatabaseTables.VOIP_CLIENT_ERRORS, "exception_init_factory"),
        LIBRARY_ERROR_INITIALIZE_FACTORY(DatabaseTables.VOIP_CLIENT_ERRORS, "error_init_factory"),
        ERROR_CALLING_UNCALLABLE_PARTICIPANT(DatabaseTables.VOIP_CLIENT_ERRORS, "error_calling_uncallable_participant"),
        /**
         * This is the only constant in VOIP_CLIENT_STATS_NG.
         */
        VOIP_EVENT_CALL(DatabaseTables.VOIP_CLIENT_STATS_NG,"call");

        private final DatabaseTables table;
        private final String eventName;
        /**
         * Not final, unlike the other fields. It starts at 0 and changes only through
         * incrementOrder and resetAllOrders.
         */
        private int order;

        Events(DatabaseTables table, String eventName) {
            this.table = table;
            this.eventName = eventName;
            this.order = 0;
        }

        /**
         * Walks every constant and sets its counter back to 0. After this, getOrder returns 0 for
         * every constant until incrementOrder is called again.
         */
        public static void resetAllOrders() {
            for (Events event : Events.values()) {
                event.order = 0;
            }
        }

        /**
         * Maps a position in declaration order to a constant. For example, 0 gives BUTTON_PRESSED
         * and 2 gives SENT_INITIATE. A value below 0 or past the last constant makes the array
         * access throw ArrayIndexOutOfBoundsException, and reordering the constants changes the
         * mapping.
         */
        public static Events fromInteger(int value) {
            return values()[value];
        }

        public int getOrder() {
            return order;
        }

        public String toString() {
            return table.toString() + "::" + eventName; 
        }

        /**
         * values()[this.ordinal()] is this same constant, so each call adds 1 to this event's own
         * counter. For example, two calls on SENT_ACCEPT after a reset make its getOrder return 2.
         */
        public void incrementOrder() {
            values()[this.ordinal()].order++;    
        }
    }
}
