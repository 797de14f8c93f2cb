/*
 * Defines two photo upload events that share the name "uploadFromGallery" and differ only in their
 * table, PHOTO_UPLOAD or CHAT_PHOTO_MULTI_PHOTO. toString renders table, "::" and name.
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class PhotoUploadConstants {

    public enum Events implements StatisticsEvent {
        /**
         * This constructor takes the name first and the table second, the reverse order of the
         * other two-argument enums in this package.
         */
        PHOTO_UPLOAD_FROM_GALLERY("uploadFromGallery", DatabaseTables.PHOTO_UPLOAD),
        MULTI_PHOTO_UPLOAD_FROM_GALLERY("uploadFromGallery", DatabaseTables.CHAT_PHOTO_MULTI_PHOTO);
        private final String eventName;
        private final DatabaseTables table;

        Events(String eventName, DatabaseTables table) {
            this.eventName = eventName;
            this.table = table;
        }

        public String toString() {
            return table + "::" + eventName;
        }
    }
}
