package com.elrefen.xmpp.muc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elrefen.xmpp.XmppAction;
import com.elrefen.xmpp.XmppEvent;
import com.elrefen.xmpp.bus.XmppBus;
import com.elrefen.xmpp.config.XmppConfig;
import com.elrefen.xmpp.data.Jid;

import org.jivesoftware.smack.DummyConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.packet.MUCUser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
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

    private final BlockingQueue<Object> invitations = new LinkedBlockingQueue<>();
    private final BlockingQueue<XmppAction.JoinRoom> joins = new LinkedBlockingQueue<>();
    private final Object listener = new Object() {
        @EventHandler
        public void onInvitation(XmppEvent.InvitationReceived event) {
            invitations.add(event);
        }

        @EventHandler
        public void onJoin(XmppAction.JoinRoom action) {
            joins.add(action);
        }
    };
    private DummyConnection connection;
    private ElrefenMUC muc;

    @Before
    public void setUp() throws Exception {
        connection = DummyConnection.newConnectedDummyConnection();
        connection.setPacketReplyTimeout(200);
        muc = ElrefenMUC.create(connection, new XmppConfig("127.0.0.1", 5222, "example.org"));
        XmppBus.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        XmppBus.getDefault().unregister(listener);
        muc.disconnect();
    }

    @Test
    public void invitationFromAnUnjoinedRoomIsReported() throws Exception {
        muc.subscribeRoomListeners(new XmppAction.SubscribeRoomListeners(
                Collections.singletonList(new Jid("joined@conference.example.org"))));

        connection.processPacket(invitation("joined@conference.example.org"));
        connection.processPacket(invitation("new@conference.example.org"));

        XmppEvent.InvitationReceived event = (XmppEvent.InvitationReceived) invitations.poll(5, TimeUnit.SECONDS);
        assertEquals("new@conference.example.org", event.roomJid.asString());
        assertEquals("alice@example.org/phone", event.inviter.asString());
        assertNull(invitations.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void batchJoinKeepsFifteenInFlight() throws Exception {
        Queue<Jid> rooms = new LinkedList<>();
        for (int i = 0; i < 16; i++) {
            rooms.add(new Jid("room" + i + "@conference.example.org"));
        }

        XmppBus.getDefault().post(new XmppAction.JoinRoomsInBatch(rooms, "me"));
        Set<String> inFlight = new HashSet<>();
        for (int i = 0; i < 15; i++) {
            inFlight.add(joins.poll(5, TimeUnit.SECONDS).roomJid.getName());
        }
        assertEquals(15, inFlight.size());
        assertNull(joins.poll(500, TimeUnit.MILLISECONDS));

        XmppBus.getDefault().post(new XmppEvent.GroupJoined(new Jid("room3@conference.example.org")));
        assertEquals("room15", joins.poll(5, TimeUnit.SECONDS).roomJid.getName());
    }

    private static Message invitation(String room) {
        Message message = new Message();
        message.setType(Message.Type.groupchat);
        message.setFrom(room);
        MUCUser mucUser = new MUCUser();
        MUCUser.Invite invite = new MUCUser.Invite();
        invite.setFrom("alice@example.org/phone");
        mucUser.setInvite(invite);
        message.addExtension(mucUser);
        return message;
    }
}
