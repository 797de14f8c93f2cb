/*
 * Photo and album navigation event keys. Unlike the single-table enums, each constant names its
 * own table, so the five keys span three tables. For example, EVENT_ALBUM_BROWSING gives
 * "AlbumNavigation::oa" and EVENT_PHOTO_UPLOAD gives "PhotoUpload::uploadFromGallery".
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class AlbumConstants {
	public enum Events implements StatisticsEvent {
        EVENT_PHOTO_VIEW(DatabaseTables.PHOTO_NAVIGATION, "n"), 
        EVENT_PHOTO_BROWSING(DatabaseTables.PHOTO_NAVIGATION, "o"),
        EVENT_ALBUM_BROWSING(DatabaseTables.ALBUM_NAVIGATION, "oa"), 
        EVENT_ALBUM_NAVIGATION(DatabaseTables.ALBUM_NAVIGATION, "v"),
        EVENT_PHOTO_UPLOAD(DatabaseTables.PHOTO_UPLOAD, "uploadFromGallery");

        /**
         * Stored as the enum itself; it is turned into its table string only when toString runs.
         */
        private final DatabaseTables tableName;
        private final String eventName;
        
        private Events(DatabaseTables tableName, String eventName) {
        	this.tableName = tableName;
            this.eventName = eventName;
        }

        @Override
        public String toString() {
            return tableName.toString() + "::" + eventName;
        }
	}
}
