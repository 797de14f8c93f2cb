/*
 * Event keys for the photo download flow, recording its entry points, taps and explicit exit under
 * the "kill_photos" table. For example, REQUEST_PHOTOS_TAPPED reports as
 * "kill_photos::request_photos_tapped".
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class KillPhotosStatisticsConstants {
    public enum Events implements StatisticsEvent {
        DOWNLOAD_PHOTOS_OWN_PROFILE_ENTRYPOINT("download_photos_own_profile_entrypoint"),
        DOWNLOAD_PHOTOS_SPLASH_ENTRYPOINT("download_photos_splash_entrypoint"),
        REQUEST_PHOTOS_TAPPED("request_photos_tapped"),
        SUCCESS_SCREEN_TAPPED("success_screen_tapped"),
        DOWNLOAD_PHOTOS_ALBUMS_ENTRYPOINT("download_photos_albums_entrypoint"),
        EDIT_PHOTOS_TAPPED("edit_photos_tapped"),
        EXPLICIT_EXIT_TAPPED("explicit_exit_tapped");

        private final String eventName;

        private Events(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public String toString() {
            // Adds the prefix each time it is called; the eventName field holds only the suffix.
            return DatabaseTables.KILL_PHOTOS.toString() + "::" + eventName;
        }
    }
}
