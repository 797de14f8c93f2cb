package com.elrefen.messenger.shareinchat.forwardmessage;

/**
 * An exception signaling that a message can't be forwarded.
 */
public class MessageCouldNotBeForwardedException extends Exception {}
