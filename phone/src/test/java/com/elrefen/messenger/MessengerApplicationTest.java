/*
 * Confirms Robolectric builds the application from the manifest: the application instance is a
 * MessengerApplication, and its label resolves to Messenger.
 */
package com.elrefen.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessengerApplicationTest {

    @Test
    public void bootsThroughItsManifest() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MessengerApplication);
        assertEquals("Messenger", app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
    }
}
