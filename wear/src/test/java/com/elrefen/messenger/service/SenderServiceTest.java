/*
 * Tests that the request service sends one request to every connected node and that it reports the
 * request as failed when Play Services is unavailable. Each test resets the stub Play Services,
 * registers a listener that records failures, then calls onHandleIntent directly and checks the
 * sent messages and the failures.
 */
package com.elrefen.messenger.service;

import android.content.Intent;

import com.elrefen.messenger.WearApplication;
import com.elrefen.messenger.contact.model.WearContact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.wearable.PlayServices;
import unnamed.MessageManager;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SenderServiceTest {

    /**
     * The single payload byte 1 comes back in each sent message, so the first test can check that
     * the payload reaches every node.
     */
    private final Intent request = new Intent("action_request")
            .putExtra("request", "/contacts").putExtra("data", new byte[] {1});
    private final List<String> failed = new ArrayList<>();
    private SenderService service;

    @Before
    public void createService() {
        // Runs before the listener is registered and the service is built, so nodes and messages
        // from an earlier test do not carry over.
        PlayServices.reset();
        ((WearApplication) RuntimeEnvironment.getApplication()).messageManager.register(new MessageManager.Listener() {
            @Override public void onContacts(List<WearContact> contacts) {
            }

            @Override public void onRequestFailed(String request) {
                failed.add(request);
            }
        });
        service = Robolectric.buildService(SenderService.class).create().get();
    }

    @Test
    public void sendsTheRequestToEveryConnectedNode() {
        PlayServices.connectNode("phone", "Phone", null);
        PlayServices.connectNode("tablet", "Tablet", null);

        service.onHandleIntent(request);

        List<String> sent = new ArrayList<>();
        for (PlayServices.SentMessage message : PlayServices.getSentMessages()) {
            // A message prints as node/path, so each entry reads like "phone/contacts:1".
            sent.add(message + ":" + message.data[0]);
        }
        // Sorting means the check does not depend on the order in which the nodes are sent to.
        Collections.sort(sent);
        assertEquals(Arrays.asList("phone/contacts:1", "tablet/contacts:1"), sent);
        assertEquals(0, failed.size());
    }

    @Test
    public void reportsTheFailedRequestWhenPlayServicesCannotConnect() {
        PlayServices.connectNode("phone", "Phone", null);
        PlayServices.setAvailable(false);

        service.onHandleIntent(request);

        assertEquals(0, PlayServices.getSentMessages().size());
        // The failure comes back as the request path from the intent's "request" extra, and no
        // message is sent.
        assertEquals(Arrays.asList("/contacts"), failed);
    }
}
