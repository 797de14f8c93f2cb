/*
 * Records two chat bar events through ChatBarStatisticsClient into a StatisticsEngine, then has a
 * StatisticsSender post them to a local analytics stub and inspects the single JSON array the stub
 * received.
 */
package com.elrefen.statistics.clients;

import static org.junit.Assert.assertEquals;

import com.elrefen.stubs.AnalyticsServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.StatisticsEngine;
import unnamed.StatisticsSender;

@RunWith(RobolectricTestRunner.class)
public class ChatBarStatisticsClientTest {

    private AnalyticsServer server;

    @Before
    public void setUp() throws Exception {
        server = new AnalyticsServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eventsReachTheAnalyticsEndpoint() throws Exception {
        StatisticsEngine engine = new StatisticsEngine();
        ChatBarStatisticsClient client = new ChatBarStatisticsClient(engine);

        client.enterFeatureMode(ChatBarStatisticsClient.Feature.CHAT);
        client.sendTextContent();
        // Both events are expected in one request, in the order they were recorded, with the mode
        // event carrying the ShareInChat feature name.
        new StatisticsSender(engine, server.getUrl()).send();

        assertEquals(1, server.getReceived().size());
        JSONArray events = new JSONArray(server.getReceived().get(0));
        assertEquals(2, events.length());
        assertEquals("ShareInChat", events.getJSONObject(0).getString("feature"));
        assertEquals("chat_ui_tracking::chat_mode", events.getJSONObject(0).getString("event"));
        assertEquals("chat_ui_tracking::send_text_content", events.getJSONObject(1).getString("event"));
    }
}
