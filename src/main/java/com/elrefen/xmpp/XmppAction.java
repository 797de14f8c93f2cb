/*
 * Groups plain command objects for the messaging connection, and each nested class carries the
 * arguments of one operation. The operations run from connecting and logging in to sending
 * messages and receipts and managing rooms. Every field is final and set once in a constructor
 * with no checks, so nulls and empty collections pass through as given. Collections are stored by
 * reference, not copied.
 */
package com.elrefen.xmpp;

import com.elrefen.xmpp.data.Jid;

import java.util.List;
import java.util.Queue;

public interface XmppAction {
    /**
     * Server host and port, with no range check on the port.
     */
    class Connect {

        public final String host;
        public final int port;

        public Connect(String host, int port) {
            this.host = host;
            this.port = port;
        }
    }

    /**
     * Username and password as given; unlike SendMessage this class defines no toString.
     */
    class Login {

        public final String username;
        public final String password;
        public Login(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    /**
     * Carries no data, so the type alone is the request; Logout below works the same way.
     */
    class Disconnect {
    }

    class Logout {
    }

    /**
     * Carries one boolean, isLowComm, as the new state.
     */
    class SetLowCommState {
        public final boolean isLowComm;

        public SetLowCommState(boolean isLowComm) {
            this.isLowComm = isLowComm;
        }
    }

    /**
     * Pairs a recipient with whether typing is on, and each change of state needs a new instance.
     */
    class SetTyping {
        public final Jid recipient;
        public final boolean isTyping;

        public SetTyping(Jid recipient, boolean isTyping) {
            this.recipient = recipient;
            this.isTyping = isTyping;
        }
    }

    /**
     * One outgoing message: recipient, body, message and thread ids, MIME type, and the encrypted
     * and silent flags.
     */
    class SendMessage {

        public final Jid recipient;
        public final String body;
        public final String messageId;
        public final String threadId;
        public final String mimeType;
        public final boolean isEncrypted;
        public final boolean isSilent;

        public SendMessage(Jid recipient, String body, String messageId, String threadId,
                           String mimeType, boolean isEncrypted, boolean isSilent) {
            this.recipient = recipient;
            this.body = body;
            this.messageId = messageId;
            this.threadId = threadId;
            this.mimeType = mimeType;
            this.isEncrypted = isEncrypted;
            this.isSilent = isSilent;
        }

        @Override
        public String toString() {
            // Prints only body and messageId and leaves out the recipient, thread, MIME type and
            // flags. Example: body "hi" with id "m1" gives SendMessage{body=hi, messageId=m1}.
            final StringBuilder sb = new StringBuilder("SendMessage{");
            sb.append("body=").append(body);
            sb.append(", messageId=").append(messageId);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Holds a conversation id next to a list of per-conversation groups, each with its own id.
     * Nothing here ties the outer id to the inner ones.
     */
    class DeleteMessages {
        public final String conversationId;
        public final List<ConversationMessages> conversations;

        public DeleteMessages(String conversationId, List<ConversationMessages> conversation) {
            this.conversationId = conversationId;
            this.conversations = conversation;
        }

        /**
         * One conversation's id, its JID held as a String, and its list of messages.
         */
        public static class ConversationMessages {
            public final String conversationId;
            public final String conversationJid;
            public final List<Message> messages;

            public ConversationMessages(String conversationId, String conversationJid, List<Message> messages) {
                this.conversationId = conversationId;
                this.conversationJid = conversationJid;
                this.messages = messages;
            }
        }

        /**
         * One message: its id, body and sender id.
         */
        public static class Message {
            public final String messageId;
            public final String body;
            public final String senderId;

            public Message(String messageId, String body, String senderId) {
                this.messageId = messageId;
                this.body = body;
                this.senderId = senderId;
            }
        }
    }

    /**
     * Receipt target: the recipient and the id of the delivered message.
     */
    class SendRecipientDelivered {
        public final Jid recipient;
        public final String messageId;

        public SendRecipientDelivered(Jid recipient, String messageId) {
            this.recipient = recipient;
            this.messageId = messageId;
        }
    }

    /**
     * Same as the delivered receipt, plus an isSilent flag.
     */
    class SendRecipientRead {
        public final Jid recipient;
        public final String messageId;
        public final boolean isSilent;

        public SendRecipientRead(Jid recipient, String messageId, boolean isSilent) {
            this.recipient = recipient;
            this.messageId = messageId;
            this.isSilent = isSilent;
        }
    }

    /*
     * Room commands, as ElrefenMUC handles them.
     */
    class SubscribeRoomListeners {
        /**
         * Any Iterable is accepted. It is stored here but not iterated, so a single-pass iterable
         * is still whole when it is first read.
         */
        public final Iterable<Jid> roomJids;

        public SubscribeRoomListeners(Iterable<Jid> roomJids) {
            this.roomJids = roomJids;
        }
    }

    /**
     * One room and the nickname to use in it.
     */
    class JoinRoom {
        public final Jid roomJid;
        public final String nickname;

        public JoinRoom(Jid roomJid, String nickname) {
            this.roomJid = roomJid;
            this.nickname = nickname;
        }
    }

    /**
     * Many rooms share one nickname. The Queue is held by reference, so polling it drains it for
     * every holder of this object.
     */
    class JoinRoomsInBatch {
        public final Queue<Jid> roomJids;
        public final String nickname;

        public JoinRoomsInBatch(Queue<Jid> roomJids, String nickname) {
            this.roomJids = roomJids;
            this.nickname = nickname;
        }
    }

    /**
     * withMessage and message are stored independently; the constructor does not tie one to the
     * other.
     */
    class LeaveRoom {
        public final Jid roomJid;
        public final boolean withMessage;
        public final String message;

        public LeaveRoom(Jid roomJid, boolean withMessage, String message) {
            this.roomJid = roomJid;
            this.withMessage = withMessage;
            this.message = message;
        }
    }

    /**
     * The room whose invitation is declined, plus an accompanying message.
     */
    class DeclineRoomInvitation {
        public final Jid roomJid;
        public final String message;

        public DeclineRoomInvitation(Jid roomJid, String message) {
            this.roomJid = roomJid;
            this.message = message;
        }
    }

    /**
     * One room and the Jids to invite; an empty list is kept as is.
     */
    class InviteToRoom {
        public final Jid roomJid;
        public final List<Jid> invitees;

        public InviteToRoom(Jid roomJid, List<Jid> invitees) {
            this.roomJid = roomJid;
            this.invitees = invitees;
        }
    }

    /**
     * The user is named by a String id, while the room is a Jid.
     */
    class BanFromRoom {
        public final Jid roomJid;
        public final String userId;

        public BanFromRoom(Jid roomJid, String userId) {
            this.roomJid = roomJid;
            this.userId = userId;
        }
    }

    /**
     * Wraps RoomData, which holds the room Jid, its subject and the initial members.
     */
    class CreateRoom {
        public final RoomData roomData;

        public CreateRoom(RoomData roomData) {
            this.roomData = roomData;
        }

        public static class RoomData {
            public final Jid roomJid;
            public final String subject;
            public final List<Jid> members;

            public RoomData(Jid roomJid, String subject, List<Jid> members) {
                this.roomJid = roomJid;
                this.subject = subject;
                this.members = members;
            }
        }
    }

    /**
     * Room and its new subject text.
     */
    class ChangeRoomSubject {
        public final Jid roomJid;
        public final String subject;

        public ChangeRoomSubject(Jid roomJid, String subject) {
            this.roomJid = roomJid;
            this.subject = subject;
        }
    }

    /**
     * Carries the avatar id, URL and hash together; none is derived from another here.
     */
    class ChangeRoomAvatar {
        public final Jid roomJid;
        public final String avatarId;
        public final String avatarUrl;
        public final String avatarHash;

        public ChangeRoomAvatar(Jid roomJid, String avatarId, String avatarUrl, String avatarHash) {
            this.roomJid = roomJid;
            this.avatarId = avatarId;
            this.avatarUrl = avatarUrl;
            this.avatarHash = avatarHash;
        }
    }
}
