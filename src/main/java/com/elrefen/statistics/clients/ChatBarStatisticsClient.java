/*
 * Reports chat bar usage. A Feature selection or a text send is mapped to a
 * ChatBarStatisticsConstants event, then passed to the inherited trackEvent together with a data
 * provider that always yields an empty JSON object. All of these events are grouped under the
 * fixed feature label "ShareInChat".
 */
package com.elrefen.statistics.clients;

import com.elrefen.messenger.shareinchat.chatbar.stats.ChatBarStatisticsConstants;

import org.json.JSONObject;

import unnamed.StatisticsDataProvider;
import unnamed.StatisticsEngine;
import unnamed.BaseStatisticsClient;

public class ChatBarStatisticsClient extends BaseStatisticsClient {

    /**
     * Two constants, EMOJI and SOUND_STICKER, are listed here. EMOJI has no case in
     * enterFeatureMode, so entering it logs nothing.
     */
    public enum Feature {
        CHAT, SMS_SINGLE_NUMBER, SMS_MULTI_NUMBER, GALLERY, PHOTO, LOCATION, PUSH_TO_TALK, EMOJI, SOUND_STICKER;
    }

    public ChatBarStatisticsClient(StatisticsEngine statisticsEngine) {
        super(statisticsEngine);
    }

    @Override
    public String getFeature() {
        return "ShareInChat";
    }

    /**
     * Switches on the feature, with no default branch. Any value without a case, currently only
     * EMOJI, returns silently. A null feature throws a NullPointerException at the switch.
     */
    public void enterFeatureMode(Feature feature) {
        switch (feature) {
            case CHAT:
                logEvent(ChatBarStatisticsConstants.Events.ENTER_CHAT_MODE);
                break;
            case SMS_SINGLE_NUMBER:
                logEvent(ChatBarStatisticsConstants.Events.ENTER_SMS_SINGLE_MODE);
                break;
            case SMS_MULTI_NUMBER:
                logEvent(ChatBarStatisticsConstants.Events.ENTER_SMS_MULTIPLE_MODE);
                break;
            case GALLERY:
                logEvent(ChatBarStatisticsConstants.Events.ENTER_GALLERY_MODE);
                break;
            case PHOTO:
                logEvent(ChatBarStatisticsConstants.Events.ENTER_PHOTO_MODE);
                break;
            case LOCATION:
                logEvent(ChatBarStatisticsConstants.Events.ENTER_LOCATION_MODE);
                break;
            case SOUND_STICKER:
                logEvent(ChatBarStatisticsConstants.Events.ENTER_SOUND_STICKER_MODE);
                break;
            case PUSH_TO_TALK:
                logEvent(ChatBarStatisticsConstants.Events.ENTER_PUSH_TO_TALK_MODE);
                break;
        }
    }

    public void sendTextContent() {
        logEvent(ChatBarStatisticsConstants.Events.SEND_TEXT_CONTENT);
    }

    /**
     * Every chat bar event goes through here. The anonymous provider builds a fresh, empty
     * JSONObject on each call, so these events carry no fields beyond the event key itself.
     */
    private void logEvent(ChatBarStatisticsConstants.Events event) {
        trackEvent(event, new StatisticsDataProvider() {
            @Override
            public JSONObject getJsonData() {
                return new JSONObject();
            }
        });
    }

}
