/*
 * Holds the immutable event classes the XMPP layer posts. The bus hands each one to handlers whose
 * parameter type it matches, identified by a room's Jid or a call id.
 */
package com.elrefen.xmpp;

import com.elrefen.xmpp.data.Jid;

/**
 * What the XMPP layer reports on its bus.
 */
public interface XmppEvent {

    class VoipSignalingError {
        public final String callId;

        public VoipSignalingError(String callId) {
            this.callId = callId;
        }
    }

    /**
     * roomJid is the room of the invitation and inviter is the address that sent it.
     */
    class InvitationReceived {
        public final Jid roomJid;
        public final Jid inviter;

        public InvitationReceived(Jid roomJid, Jid inviter) {
            this.roomJid = roomJid;
            this.inviter = inviter;
        }
    }

    class GroupJoined {
        public final Jid roomJid;

        public GroupJoined(Jid roomJid) {
            this.roomJid = roomJid;
        }
    }

    class GroupLeft {
        public final Jid roomJid;

        public GroupLeft(Jid roomJid) {
            this.roomJid = roomJid;
        }
    }
}
