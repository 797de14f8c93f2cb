/*
 * Checked exception carrying no message, cause or extra state.
 */
package com.elrefen.messenger.shareinchat.forwardmessage.network;

public class PhotoNotAddedException extends Exception {}
