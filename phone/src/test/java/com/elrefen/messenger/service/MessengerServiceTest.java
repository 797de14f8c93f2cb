/*
 * Follows MessengerService through start, create and destroy. Checks that start sends a request
 * only while no instance is running, and that isRunning follows the life of the created instance.
 */
package com.elrefen.messenger.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MessengerServiceTest {

    @Test
    public void startLaunchesTheServiceOnceAndItStaysRunning() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(MessengerService.isRunning());

        // start must send an explicit intent that the manifest resolves to the service.
        // Robolectric only records that intent, so the service is created by hand below.
        MessengerService.start(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MessengerService.class.getName(), started.getComponent().getClassName());
        assertNotNull(app.getPackageManager().resolveService(started, 0));

        ServiceController<MessengerService> controller = Robolectric.buildService(MessengerService.class, started).create();
        MessengerService service = controller.get();
        assertTrue(MessengerService.isRunning());
        assertNotNull(service.voipManager);
        assertNotNull(service.connectionManager);
        // START_STICKY asks Android to recreate the service after its process is killed.
        assertEquals(MessengerService.START_STICKY, service.onStartCommand(null, 0, 1));

        // A second start while the instance is alive must send nothing.
        MessengerService.start(app);
        assertNull(shadowOf(app).getNextStartedService());

        // After destroy the running flag clears, and start sends a request again.
        controller.destroy();
        MessengerService.start(app);
        assertNotNull(shadowOf(app).getNextStartedService());
    }
}
