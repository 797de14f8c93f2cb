/*
 * Tests the invite banner. A presenter built from the injected loader, tracker and storage reports
 * to a fake conversation banner, which appends each callback to a shared string, so tests read the
 * calls in order. load builds a presenter, loads a contact and drains the main looper; banner also
 * creates a view, links it and shows the banner. The tests cover the invite click, its tracking
 * and delayed hide, and a dismissal stored per contact id.
 */
package com.elrefen.messenger.mgm.ui.invitebanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elrefen.messenger.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.ComponentBuilder;
import unnamed.Contact;
import unnamed.ConversationInviteBanner;
import unnamed.InviteBannerInfoLoader;
import unnamed.InviteBannerStorage;
import unnamed.InviteTracker;
import unnamed.StatisticsEngine;

@RunWith(RobolectricTestRunner.class)
public class InviteContactBannerTest {

    /** Filled from the app's graph. */
    public static class Graph {
        public InviteBannerInfoLoader loader;
        public InviteTracker tracker;
        public InviteBannerStorage storage;
        public StatisticsEngine statistics;
    }

    private final Graph graph = new Graph();
    /**
     * Shared log of banner callbacks, each ending in ";". Tests clear it with setLength(0) between
     * loads.
     */
    private final StringBuilder conversation = new StringBuilder();

    @Before
    public void inject() {
        // Fills graph before each test. load and banner read its fields.
        ComponentBuilder.from(RuntimeEnvironment.getApplication()).plus().inject(graph);
    }

    private InviteContactBannerPresenter load(Contact contact) {
        InviteContactBannerPresenter presenter = new InviteContactBannerPresenter(graph.loader, graph.tracker, graph.storage);
        presenter.setConversationBanner(new ConversationInviteBanner() {
            @Override public void onInviteAvailable() {
                conversation.append("available;");
            }

            @Override public void onContactInvited() {
                conversation.append("invited;");
            }
        });
        presenter.loadContact(contact);
        // Drains posted work so that onInviteAvailable, if it fires, has fired before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        return presenter;
    }

    private InviteContactBannerView banner(Contact contact) {
        InviteContactBannerPresenter presenter = load(contact);
        InviteContactBannerView view = new InviteContactBannerView(RuntimeEnvironment.getApplication());
        // The view and the presenter are linked both ways, and showBanner is called only after
        // attachView.
        view.setPresenter(presenter);
        presenter.attachView(view);
        presenter.showBanner();
        return view;
    }

    @Test
    public void inviteIsTrackedAndTheBannerHidesAfterTwoSeconds() throws Exception {
        InviteContactBannerView view = banner(new Contact("c1", "Ana"));
        // The banner text includes the contact's name.
        assertEquals("Invite Ana to Messenger", ((TextView) view.findViewById(R.id.tv_text)).getText().toString());
        assertEquals(View.VISIBLE, view.getVisibility());

        view.performClick();
        assertEquals("available;invited;", conversation.toString());
        // The tracked event's data records source "conversation" and the contact id as invitee.
        assertEquals("{\"source\":\"conversation\",\"invitee\":\"c1\"}",
                graph.statistics.takePending().get(0).getJSONObject("data").toString());
        // At 1.5 seconds the view is still visible. After 2 more seconds, 3.5 in total, it is
        // GONE, so the hide falls between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, view.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void dismissedBannerStaysDismissedForThatContactOnly() {
        InviteContactBannerView view = banner(new Contact("c2", "Bruno"));
        // Clicks the close icon, not the banner body.
        view.findViewById(R.id.iv_close_invitation_banner).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, view.getVisibility());
        // The dismissal is stored under the contact id.
        assertTrue(graph.storage.isBannerDismissed("c2"));

        conversation.setLength(0);
        // Reloading the dismissed contact fires no callback, while a different contact id still
        // gets "available;".
        load(new Contact("c2", "Bruno"));
        assertEquals("", conversation.toString());
        load(new Contact("c3", "Carla"));
        assertEquals("available;", conversation.toString());
    }
}
