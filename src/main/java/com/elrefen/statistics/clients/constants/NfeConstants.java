/*
 * Defines five statistics events for the NFE table. Each constant's toString joins the table's
 * string form, "::" and its event name, so SLIDE_SEEN renders as the NFE table string followed by
 * "::slide_seen".
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class NfeConstants {
    public enum Events implements StatisticsEvent {

        ALL_SLIDES_SEEN("all_slides_seen"),
        CLOSED_BY_USER("closed_by_user"),
        SHOULD_SHOW_NFE("should_show_nfe"),
        IMAGE_PRELOADING("image_preloading"),
        SLIDE_SEEN("slide_seen");

        private final String eventName;

        Events(String eventName) {
            this.eventName = eventName;
        }

        public String toString() {
            // The table is fixed for the whole enum, so a constant cannot point to another table
            // without changing this method.
            return DatabaseTables.NFE.toString() + "::" + eventName;
        }
    }
}
