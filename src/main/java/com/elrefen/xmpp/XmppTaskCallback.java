package com.elrefen.xmpp;

/**
 * Told how an XMPP task ended.
 */
public interface XmppTaskCallback {
    void onError();

    /**
     * A timeout is reported through its own callback, so callers can tell it apart from onError.
     */
    void onTimeout();

    void onSuccess();
}
