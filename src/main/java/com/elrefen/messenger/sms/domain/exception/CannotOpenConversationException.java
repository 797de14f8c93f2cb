/*
 * Checked exception carrying no fields, message or cause of its own.
 */
package com.elrefen.messenger.sms.domain.exception;

public class CannotOpenConversationException extends Exception {

}
