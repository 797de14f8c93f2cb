/*
 * Defines chat-bar tracking events, each of which prints as the chat UI tracking table name
 * followed by "::" and its own lowercase event name.
 */
package com.elrefen.messenger.shareinchat.chatbar.stats;

import com.elrefen.statistics.api.StatisticsApiConstants;

import unnamed.StatisticsEvent;

public class ChatBarStatisticsConstants {
  public static enum Events implements StatisticsEvent {
    ENTER_CHAT_MODE("chat_mode"),
    ENTER_PUSH_TO_TALK_MODE("push_to_talk_mode"),
    ENTER_SOUND_STICKER_MODE("sound_stickers_mode"),
    ENTER_SMS_SINGLE_MODE("sms_single_mode" ),
    ENTER_SMS_MULTIPLE_MODE("sms_multiple_mode"),
    ENTER_LOCATION_MODE("location_mode"),
    ENTER_PHOTO_MODE("photo_mode"),
    ENTER_GALLERY_MODE("gallery_mode"), 
    SEND_TEXT_CONTENT("send_text_content");
    
    private Events(String eventName) {
      this.eventName = eventName;
    }
    
    private final String eventName;
    
    @Override
    public String toString() {
      // For example, SEND_TEXT_CONTENT yields the table constant's toString text followed by
      // "::send_text_content".
      return StatisticsApiConstants.DatabaseTables.CHAT_UI_TRACKING.toString() + "::" + eventName;
    }
  }
}
