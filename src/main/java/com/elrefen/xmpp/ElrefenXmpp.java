package com.elrefen.xmpp;

/**
 * The app's XMPP connection, one at a time: the one made last is the current instance (none until
 * one is made). Its reconnection and ping figures are for debugging.
 */
public abstract class ElrefenXmpp {

    /**
     * volatile so that an instance made on one thread is seen by getInstance on others.
     */
    private static volatile ElrefenXmpp instance;

    protected ElrefenXmpp() {
        // Each new instance replaces the current one, even while the earlier connection is still
        // open.
        instance = this;
    }

    /** The current connection, or null while none was made. */
    public static ElrefenXmpp getInstance() {
        return instance;
    }

    public abstract boolean isConnected();

    public abstract String getLastReconnectionWaitTimeMs();

    public abstract String getPingLastAppliedNextSchedulingRateSecs();
}
