/*
 * Checks the provider's three action builders, for a Contact, a UserProfile and a raw string. Each
 * yields an action that starts the telco profile activity with its own extra, holding the given id
 * or number. An application context is rejected when the action is built.
 */
package com.elrefen.messenger.telcoprofile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elrefen.messenger.telcoprofile.OpenTelcoProfileActionProvider.Origin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Contact;
import unnamed.Navigator;
import unnamed.TelcoProfileIdFactory;
import unnamed.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class OpenTelcoProfileActionProviderTest {

    private final OpenTelcoProfileActionProvider provider = new OpenTelcoProfileActionProvider(new TelcoProfileIdFactory(), new Navigator());
    /**
     * Started intents land on this activity's shadow, which is where opened() reads them.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Takes the next started intent from the queue, so each execute() must be matched by exactly
     * one call, in the same order.
     */
    private Intent opened() {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("com.elrefen.messenger.telcoprofile.view.TelcoProfileActivity", intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void eachKindOpensTheProfileWithItsExtra() {
        provider.createActionForView(host, Origin.CONTACT_LIST, new Contact("c1", "Ana")).execute();
        assertEquals("c1", opened().getStringExtra("extra_cloud_contact_id"));
        provider.createActionForProfile(host, Origin.CHAT, new UserProfile("u7")).execute();
        assertEquals("u7", opened().getStringExtra("extra_user_id"));
        provider.createActionForString(host, Origin.WIDGET, "+34600111222").execute();
        assertEquals("+34600111222", opened().getStringExtra("extra_unknown_msisdn"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aHostThatIsNeitherFragmentNorActivityIsRefused() {
        // No execute() follows, so the exception comes from createActionForView itself.
        provider.createActionForView(host.getApplicationContext(), Origin.AVATAR, new Contact("c1", "Ana"));
    }
}
