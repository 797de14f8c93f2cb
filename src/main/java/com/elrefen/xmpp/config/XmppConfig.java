package com.elrefen.xmpp.config;

/**
 * Where the XMPP service connects: host, port and the users' domain.
 */
public class XmppConfig {

    public final String host;
    public final int port;
    public final String domain;

    /**
     * Values are stored as given; the port range is not checked.
     */
    public XmppConfig(String host, int port, String domain) {
        this.host = host;
        this.port = port;
        this.domain = domain;
    }
}
