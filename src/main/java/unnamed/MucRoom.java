/*
 * Wraps one Smack MultiUserChat on the component's connection and reports the room's lifecycle
 * through the component's event path. setJid binds the chat, so the first constructor is ready at
 * once, while the second leaves chat null until create() runs. join() and create() subscribe the
 * single message listener and then post GroupJoined. leave() and leaveWithMessage() both end in
 * left(), which unsubscribes and posts GroupLeft. Not-connected failures are logged and swallowed
 * in leave, declineInvitation and changeAvatar, and changeSubject swallows every exception; the
 * other methods throw to the caller.
 */
package unnamed;

import com.elrefen.xmpp.XmppAction;
import com.elrefen.xmpp.XmppEvent;
import com.elrefen.xmpp.data.Jid;
import com.elrefen.xmpp.muc.ElrefenMUC;

import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.muc.packet.MUCUser;
import org.jivesoftware.smackx.xdata.Form;
import org.jivesoftware.smackx.xdata.packet.DataForm;

import java.util.List;

/**
 * One group chat room, over Smack's MultiUserChat on the component's connection. Joining posts
 * XmppEvent.GroupJoined and leaving XmppEvent.GroupLeft on the XMPP bus; the room's messages are
 * posted there while its listeners are subscribed.
 */
public class MucRoom {

    private final ElrefenMUC muc;
    private final XmppLogger logger = XmppLoggers.get();
    /**
     * One listener instance is kept in a field so that cleanup() removes exactly the object
     * subscribeListeners() added; each room message is handed to the component's sendEvent.
     */
    private final MessageListener messageListener = new MessageListener() {
        @Override
        public void processMessage(Message message) {
            muc.sendEvent(message);
        }
    };
    private Jid jid;
    private MultiUserChat chat;

    public MucRoom(ElrefenMUC muc, Jid jid) {
        this.muc = muc;
        setJid(jid);
    }

    /** A room still to be created; create() names it. */
    public MucRoom(ElrefenMUC muc) {
        this.muc = muc;
    }

    /**
     * Looks up the MultiUserChat for the room's address from the manager of the component's
     * connection; until this runs, chat is null, so every method that touches chat needs a prior
     * setJid.
     */
    private void setJid(Jid jid) {
        this.jid = jid;
        this.chat = MultiUserChatManager.getInstanceFor(muc.getConnection()).getMultiUserChat(jid.asString());
    }

    public Jid getJid() {
        return jid;
    }

    public void subscribeListeners() {
        chat.addMessageListener(messageListener);
    }

    public void cleanup() {
        chat.removeMessageListener(messageListener);
    }

    public void join() throws XMPPException {
        try {
            chat.join(muc.getNickname());
        } catch (SmackException e) {
            // The SmackException is wrapped so callers deal only with XMPPException; the empty
            // body makes an anonymous subclass. On failure, listeners are not subscribed and no
            // GroupJoined is posted.
            throw new XMPPException("Couldn't join " + jid, e) {
            };
        }
        subscribeListeners();
        muc.sendEvent(new XmppEvent.GroupJoined(jid));
    }

    public void leave() {
        try {
            // Only a not-connected failure is caught and logged; left() still runs afterwards, so
            // the listener is removed and GroupLeft posted even when the leave stanza was not
            // sent.
            chat.leave();
        } catch (SmackException.NotConnectedException e) {
            logger.e("MucRoom", "Not connected leaving " + jid, e);
        }
        left();
    }

    public void leaveWithMessage(String message) throws SmackException.NotConnectedException {
        // An unavailable presence addressed to room/nickname is sent directly so its status can
        // carry the message; if sending throws, left() is skipped and the listener stays
        // subscribed.
        Presence presence = new Presence(Presence.Type.unavailable);
        presence.setStatus(message);
        presence.setTo(jid.asString() + "/" + muc.getNickname());
        muc.getConnection().sendStanza(presence);
        left();
    }

    private void left() {
        cleanup();
        muc.sendEvent(new XmppEvent.GroupLeft(jid));
    }

    public void declineInvitation(String message) {
        // The decline is a message to the room carrying a MUC user extension whose decline element
        // holds the reason; a not-connected failure is logged, not thrown.
        Message decline = new Message(jid.asString());
        MUCUser mucUser = new MUCUser();
        MUCUser.Decline declined = new MUCUser.Decline();
        declined.setReason(message);
        mucUser.setDecline(declined);
        decline.addExtension(mucUser);
        try {
            muc.getConnection().sendStanza(decline);
        } catch (SmackException.NotConnectedException e) {
            logger.e("MucRoom", "Not connected declining " + jid, e);
        }
    }

    public void invite(List<Jid> invitees) throws SmackException.NotConnectedException {
        for (Jid invitee : invitees) {
            // Each invitee gets an empty reason; the first exception ends the loop, so later
            // invitees in the list are not invited.
            chat.invite(invitee.asString(), "");
        }
    }

    public void ban(String userId) throws Exception {
        chat.banUser(userId, null);
    }

    /** Creates the room as an instant room, sets its subject and invites its members. */
    public void create(XmppAction.CreateRoom.RoomData data) throws Exception {
        // setJid must run first so that chat exists; submitting an empty form of type submit after
        // create accepts the room's default configuration. Any exception stops the remaining
        // steps, so GroupJoined is posted only when all of them, including the invitations,
        // succeed.
        setJid(data.roomJid);
        chat.create(muc.getNickname());
        chat.sendConfigurationForm(new Form(DataForm.Type.submit));
        muc.addRoom(this);
        subscribeListeners();
        if (data.subject != null) {
            chat.changeSubject(data.subject);
        }
        invite(data.members);
        muc.sendEvent(new XmppEvent.GroupJoined(jid));
    }

    public void changeSubject(String subject) {
        try {
            // Every exception is caught here and logged with the room's address, so a caller
            // cannot tell whether the subject changed.
            chat.changeSubject(subject);
        } catch (Exception e) {
            logger.e("MucRoom", "Error changing the subject of " + jid, e);
        }
    }

    public void changeAvatar(String avatarId, String avatarUrl, String avatarHash) {
        // The avatar change travels as an ordinary room message carrying an AvatarExtension with
        // the id, URL and hash.
        Message message = chat.createMessage();
        message.addExtension(new AvatarExtension(avatarId, avatarUrl, avatarHash));
        try {
            chat.sendMessage(message);
        } catch (SmackException.NotConnectedException e) {
            logger.e("MucRoom", "Not connected changing the avatar of " + jid, e);
        }
    }
}
