/*
 * Checked exception with no fields or message of its own.
 */
package com.elrefen.messenger.contact;

public class ContactListNotAvailableException extends Exception {}
