/*
 * Messaging connection contract; sendMessage is marked @Subscribe to take SendMessage actions from
 * an Otto bus.
 */
package com.elrefen.xmpp;

import com.squareup.otto.Subscribe;
import com.elrefen.xmpp.config.XmppConfig;

public interface XmppManager {

    @Subscribe
    void sendMessage(XmppAction.SendMessage message);

    String getStatus();

    void disconnect();

    void start();

    void configure(XmppConfig config);
}
