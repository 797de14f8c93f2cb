/*
 * Checked exception with no fields or message of its own.
 */
package com.elrefen.messenger.exception;

public class UserNotLoggedException extends Exception {
}
