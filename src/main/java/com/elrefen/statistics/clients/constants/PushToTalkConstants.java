/*
 * Defines six push-to-talk action events, covering send, listen, button click, cancel and the
 * recording and playback errors. Each renders through toString as the PUSH_TO_TALK_STATS table's
 * string form, "::" and its name.
 */
package com.elrefen.statistics.clients.constants;

import com.elrefen.statistics.api.StatisticsApiConstants.DatabaseTables;

import unnamed.StatisticsEvent;

public class PushToTalkConstants {
    public enum Events implements StatisticsEvent {
        /**
         * The recorded key comes only from the string argument. For example,
         * PUSH_TO_TALK_SEND_PTT_ACTION yields "send_ptt" after the table prefix, not its constant
         * name.
         */
        PUSH_TO_TALK_SEND_PTT_ACTION("send_ptt"),
        PUSH_TO_TALK_LISTEN_PTT_ACTION("listen_ptt"),
        PUSH_TO_TALK_CLICK_VOICE_BUTTON_ACTION("click_voice_button"),
        PUSH_TO_TALK_CANCEL_PTT_ACTION("cancel_ptt"),
        PUSH_TO_TALK_ERROR_RECORDING_PTT_ACTION("error_recording_ptt"),
        PUSH_TO_TALK_ERROR_PLAYING_PTT_ACTION("error_playing_ptt");

        private final String eventName;

        Events(String eventName) {
            this.eventName = eventName;
        }

        public String toString() {
            return DatabaseTables.PUSH_TO_TALK_STATS.toString() + "::" + eventName;
        }
    }
}
