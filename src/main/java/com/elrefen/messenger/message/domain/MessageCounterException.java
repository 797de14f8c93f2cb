package com.elrefen.messenger.message.domain;

/**
 * The message counter could not be read.
 */
public class MessageCounterException extends Exception {
}
