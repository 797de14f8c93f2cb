/*
 * Checked exception with no message, cause or fields of its own.
 */
package com.elrefen.messenger.conversations.history.domain;

public class CannotLoadMessagesException extends Exception {}
