/*
 * Checked exception type that adds no message, fields or constructors.
 */
package com.elrefen.messenger.account;

public class AccountDashboardNotAvailableException extends Exception {
}
