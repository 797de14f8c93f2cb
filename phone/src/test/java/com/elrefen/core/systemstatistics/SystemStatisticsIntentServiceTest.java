/*
 * Records one statistics event, then has the statistics service handle the same intent twice:
 * first against a backend that has already stopped, then against a running one, and finally reads
 * the running backend's events endpoint. The event reaching the second backend shows that the
 * failed first post left it pending rather than dropping it.
 */
package com.elrefen.core.systemstatistics;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.stubs.backend.BackendServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import unnamed.ComponentBuilder;
import unnamed.StatisticsEngine;
import unnamed.StatisticsEvent;

@RunWith(RobolectricTestRunner.class)
public class SystemStatisticsIntentServiceTest {

    /**
     * Filled in by the component's inject call on this test, which is why they are public.
     */
    public StatisticsEngine statisticsEngine;
    public EndpointConfigRepository endpointConfigRepository;

    @Test
    public void anIntentPostsThePendingStatisticsToTheEndpointsEventsAndAFailedPostKeepsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentBuilder.from(app).plus().inject(this);
        BackendServer backend = BackendServer.start();
        // Started and stopped at once, so its address answers nothing and the first post fails.
        BackendServer gone = BackendServer.start();
        gone.stop();
        try {
            // The event's toString is what the backend later reports as the event name.
            statisticsEngine.record("system", new StatisticsEvent() {
                @Override public String toString() {
                    return "system::boot";
                }
            }, null);
            Intent intent = new Intent(app, SystemStatisticsIntentService.class);
            // The manifest has to resolve the intent to this service.
            assertEquals(SystemStatisticsIntentService.class.getName(),
                    app.getPackageManager().resolveService(intent, 0).serviceInfo.name);

            endpointConfigRepository.setEndpoint(gone.getAddress());
            Robolectric.buildService(SystemStatisticsIntentService.class, intent).create().get().onHandleIntent(intent);
            endpointConfigRepository.setEndpoint(backend.getAddress());
            Robolectric.buildService(SystemStatisticsIntentService.class, intent).create().get().onHandleIntent(intent);

            try (InputStream in = new URL(backend.getAddress() + "/events").openStream()) {
                assertEquals("system::boot", new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                        .getJSONObject(0).getString("event"));
            }
        } finally {
            backend.stop();
        }
    }
}
