/*
 * Declares only the callbacks that report the XMPP connection's life, from connecting and
 * authenticating to errors, closing and reconnecting.
 */
package com.elrefen.xmpp;

import org.jivesoftware.smack.XMPPConnection;

/**
 * The XMPP connection's owner; listeners follow the connection's life.
 */
public interface XmppConnectionManager {

    interface XMPPConnectionListener {
        void onReconnected(XMPPConnection connection);

        void onConnectionError(XMPPConnection connection);

        void onConnectionClosed(XMPPConnection connection);

        void onAuthenticated(XMPPConnection connection);

        void onConnected(XMPPConnection connection);

        /**
         * It is the only callback that receives no connection.
         */
        void onReconnecting();
    }
}
