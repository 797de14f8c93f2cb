/*
 * Tests ElrefenMUC through the default XmppBus. A listener object registered in setUp queues
 * invitation events, group-joined events and JoinRoom actions, so tests can poll them with
 * timeouts. The first test logs two users into a local XMPP stub, has alice invite bob to a room,
 * and checks that bob's invitation is reported once and not again after he joins. The second uses
 * a dummy connection to check that a batch join keeps at most fifteen JoinRoom actions outstanding
 * and issues the next only when a room reports joined.
 */
package com.elrefen.xmpp.muc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elrefen.xmpp.XmppAction;
import com.elrefen.xmpp.XmppEvent;
import com.elrefen.xmpp.bus.XmppBus;
import com.elrefen.xmpp.config.XmppConfig;
import com.elrefen.xmpp.data.Jid;
import com.elrefen.stubs.xmpp.XmppServer;

import org.jivesoftware.smack.DummyConnection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.EventHandler;

@RunWith(RobolectricTestRunner.class)
public class ElrefenMUCTest {

    private final BlockingQueue<XmppEvent.InvitationReceived> invitations = new LinkedBlockingQueue<>();
    private final BlockingQueue<XmppEvent.GroupJoined> joined = new LinkedBlockingQueue<>();
    private final BlockingQueue<XmppAction.JoinRoom> joins = new LinkedBlockingQueue<>();
    private final Object listener = new Object() {
        @EventHandler
        public void onInvitation(XmppEvent.InvitationReceived event) {
            invitations.add(event);
        }

        @EventHandler
        public void onJoined(XmppEvent.GroupJoined event) {
            joined.add(event);
        }

        @EventHandler
        public void onJoin(XmppAction.JoinRoom action) {
            joins.add(action);
        }
    };
    private ElrefenMUC muc;

    @Before
    public void setUp() {
        XmppBus.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        XmppBus.getDefault().unregister(listener);
        // Each test must assign muc, or tearDown fails with a NullPointerException.
        muc.disconnect();
    }

    @Test
    public void invitationFromAnUnjoinedRoomIsReportedAndJoinAnnounced() throws Exception {
        XmppServer server = XmppServer.start("example.org");
        server.addUser("alice", "secret-a");
        server.addUser("bob", "secret-b");
        XmppConfig config = new XmppConfig(server.getHost(), server.getPort(), "example.org");
        // Bob's connection backs the ElrefenMUC under test; alice uses a plain Smack MultiUserChat
        // to host the room and send the invitation.
        muc = ElrefenMUC.create(login(config, "bob", "secret-b"), config);
        MultiUserChat room = MultiUserChatManager.getInstanceFor(login(config, "alice", "secret-a"))
                .getMultiUserChat("team@conference.example.org");
        room.join("alice");

        room.invite("bob@example.org", "join us");
        XmppEvent.InvitationReceived event = invitations.poll(5, TimeUnit.SECONDS);
        assertEquals("team@conference.example.org", event.roomJid.asString());
        // The inviter is alice's full jid, ending in the phone resource set in login.
        assertEquals("alice@example.org/phone", event.inviter.asString());

        // The test posts the join itself, with "bob" as the nickname, as the app would after an
        // invitation is accepted.
        XmppBus.getDefault().post(new XmppAction.JoinRoom(event.roomJid, "bob"));
        // A sticky JoinRoom left by another test may be joined too: wait for this room's.
        XmppEvent.GroupJoined join;
        do {
            join = joined.poll(5, TimeUnit.SECONDS);
        } while (!join.roomJid.equals(event.roomJid));
        room.invite("bob@example.org", "again");
        // Once bob is in the room, a repeat invitation is expected to go unreported.
        assertNull(invitations.poll(500, TimeUnit.MILLISECONDS));
        server.stop();
    }

    @Test
    public void batchJoinKeepsFifteenInFlight() throws Exception {
        DummyConnection connection = DummyConnection.newConnectedDummyConnection();
        // A short reply timeout, since the dummy connection receives no server replies to join
        // requests.
        connection.setPacketReplyTimeout(200);
        muc = ElrefenMUC.create(connection, new XmppConfig("127.0.0.1", 5222, "example.org"));
        Queue<Jid> rooms = new LinkedList<>();
        // Sixteen rooms, one more than the in-flight limit, so exactly one stays queued.
        for (int i = 0; i < 16; i++) {
            rooms.add(new Jid("room" + i + "@conference.example.org"));
        }

        XmppBus.getDefault().post(new XmppAction.JoinRoomsInBatch(rooms, "me"));
        Set<String> inFlight = new HashSet<>();
        for (int i = 0; i < 15; i++) {
            inFlight.add(joins.poll(5, TimeUnit.SECONDS).roomJid.getName());
        }
        assertEquals(15, inFlight.size());
        // No sixteenth join may start while fifteen are pending.
        assertNull(joins.poll(500, TimeUnit.MILLISECONDS));

        // Reporting any in-flight room as joined frees one slot, so the remaining room15 is
        // requested next.
        XmppBus.getDefault().post(new XmppEvent.GroupJoined(new Jid("room3@conference.example.org")));
        assertEquals("room15", joins.poll(5, TimeUnit.SECONDS).roomJid.getName());
    }

    private static XMPPTCPConnection login(XmppConfig config, String user, String password) throws Exception {
        // Plain-text connection to the stub, using the phone resource that makes full jids end in
        // /phone.
        XMPPTCPConnection connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setServiceName(config.domain).setHost(config.host).setPort(config.port)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setUsernameAndPassword(user, password).setResource("phone").build());
        connection.connect();
        connection.login();
        return connection;
    }
}
