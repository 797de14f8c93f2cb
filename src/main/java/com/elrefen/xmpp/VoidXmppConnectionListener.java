/*
 * A listener whose six overrides all do nothing. It can be passed wherever a connection listener
 * is required, or subclassed so that only the needed events are overridden.
 */
package com.elrefen.xmpp;

import org.jivesoftware.smack.XMPPConnection;

public class VoidXmppConnectionListener implements XmppConnectionManager.XMPPConnectionListener {

    @Override
    public void onReconnected(XMPPConnection connection) {
    }

    @Override
    public void onConnectionError(XMPPConnection connection) {
    }

    @Override
    public void onConnectionClosed(XMPPConnection connection) {
    }

    @Override
    public void onAuthenticated(XMPPConnection connection) {
    }

    @Override
    public void onConnected(XMPPConnection connection) {
    }

    @Override
    public void onReconnecting() {
    }
}
