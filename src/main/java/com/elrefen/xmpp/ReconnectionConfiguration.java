/*
 * Holds reconnection settings in one injected singleton: minimum, maximum, initial and current
 * delays, a backoff factor, and connect and read timeouts, all changeable through setters. The
 * defaults are minDelay 0, maxDelay 120000, initialDelay 10000, connectTimeout 6000, readTimeout
 * 10000 and backoffFactor 2.0, and currentDelay starts at minDelay. getEffectiveMaxDelay raises
 * the cap fivefold while the network helper reports a slow network.
 */
package com.elrefen.xmpp;

import com.elrefen.xmpp.util.XmppNetworkUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ReconnectionConfiguration {

    public final XmppNetworkUtils xmppNetworkUtils;

    public long minDelay = 0L;
    public long maxDelay = 120000L;
    public float backoffFactor;
    public long connectTimeout;
    public long readTimeout;
    public long initialDelay;
    public long currentDelay;

    @Inject
    public ReconnectionConfiguration(XmppNetworkUtils xmppNetworkUtils) {
        this.xmppNetworkUtils = xmppNetworkUtils;

        setInitialDelay(10000L);
        setConnectTimeout(6000L);
        setReadTimeout(10000);
        // Field initializers run before the constructor body, so minDelay is already 0 here. A
        // later setMinDelay does not move currentDelay.
        setCurrentDelay(this.minDelay);
        setBackoffFactor(2.0F);
    }

    public void setInitialDelay(long delay) {
        this.initialDelay = delay;
    }

    public long getInitialDelay() {
        return this.initialDelay;
    }

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setMaxDelay(long maxDelay) {
        this.maxDelay = maxDelay;
    }

    public void setMinDelay(long minDelay) {
        this.minDelay = minDelay;
    }

    public long getMinDelay() {
        return this.minDelay;
    }

    public long getCurrentDelay() {
        return this.currentDelay;
    }

    public float getBackoffFactor() {
        return this.backoffFactor;
    }

    public void setReadTimeout(long timeout) {
        this.readTimeout = timeout;
    }

    public long getReadTimeout() {
        return this.readTimeout;
    }

    public long getConnectTimeout() {
        return this.connectTimeout;
    }

    public long getEffectiveMaxDelay() {
        // Checked on every call, so the result follows the current network state and any
        // setMaxDelay. Example: 120000 gives 600000 on a slow network and 120000 otherwise.
        return this.xmppNetworkUtils.isSlowNetwork() ? 5 * this.maxDelay : this.maxDelay;
    }

    public void setCurrentDelay(long delay) {
        // Stores the value as given, with no clamping to minDelay or to the effective maximum.
        this.currentDelay = delay;
    }

    public void setBackoffFactor(float backoffFactor) {
        this.backoffFactor = backoffFactor;
    }
}
