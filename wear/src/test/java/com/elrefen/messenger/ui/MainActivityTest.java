/*
 * Tests that the launcher intent resolves to the main activity and that this activity lists the
 * contacts the paired phone sends. The phone stub answers the watch's contacts request, so the
 * test pumps started services until both rows appear.
 */
package com.elrefen.messenger.ui;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elrefen.messenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.PairedPhone;
import start.StartApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void bootsToTheLauncherShowingTheContactsThePhoneSends() throws Exception {
        // "Ana Lopez|Mobile" becomes the title Ana Lopez with the subtitle Mobile, and "Bruno
        // Diaz" gets an empty subtitle.
        new PairedPhone("Ana Lopez|Mobile", "Bruno Diaz").run();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        ListView list = activity.findViewById(R.id.contacts_list);
        // Stops once two rows exist or after 50 passes.
        for (int i = 0; i < 50 && list.getChildCount() < 2; i++) {
            StartApp.runStartedServices(app);
        }

        assertEquals(2, list.getChildCount());
        assertEquals("Ana Lopez", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // The expected "BD" is made of the first letters of Bruno and Diaz.
        assertEquals("BD", ((TextView) list.getChildAt(1).findViewById(R.id.initials)).getText().toString());
    }
}
