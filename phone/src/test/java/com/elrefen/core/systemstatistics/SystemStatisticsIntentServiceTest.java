package com.elrefen.core.systemstatistics;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.stubs.AnalyticsServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ComponentBuilder;
import unnamed.StatisticsEngine;
import unnamed.StatisticsEvent;

@RunWith(RobolectricTestRunner.class)
public class SystemStatisticsIntentServiceTest {

    public StatisticsEngine statisticsEngine;
    public EndpointConfigRepository endpointConfigRepository;

    @Test
    public void anIntentSendsThePendingStatistics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentBuilder.from(app).plus().inject(this);
        AnalyticsServer server = new AnalyticsServer();
        try {
            endpointConfigRepository.setEndpoint(server.getUrl());
            statisticsEngine.record("system", new StatisticsEvent() {
                @Override public String toString() {
                    return "system::boot";
                }
            }, null);
            Intent intent = new Intent(app, SystemStatisticsIntentService.class);
            assertEquals(SystemStatisticsIntentService.class.getName(),
                    app.getPackageManager().resolveService(intent, 0).serviceInfo.name);

            Robolectric.buildService(SystemStatisticsIntentService.class, intent).create().get()
                    .onHandleIntent(intent);

            assertEquals(1, server.getReceived().size());
            assertEquals("system::boot",
                    new JSONArray(server.getReceived().get(0)).getJSONObject(0).getString("event"));
        } finally {
            server.stop();
        }
    }
}
