package com.elrefen.messenger.login.network;

/**
 * The session's info could not be fetched.
 */
public class GetSessionInfoFailedException extends Exception {
}
