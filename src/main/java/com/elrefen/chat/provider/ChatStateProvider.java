package com.elrefen.chat.provider;

/**
 * The chat connection's state: whether it is connected, and logged in over that connection.
 */
public interface ChatStateProvider {

    /**
     * Being connected does not imply being logged in; check isLoggedIn separately.
     */
    boolean isConnected();

    boolean isLoggedIn();
}
