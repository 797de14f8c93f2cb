/*
 * Checked exception with no fields; storages reject promises with it when empty.
 */
package com.elrefen.messenger.config.exception;

public class ConfigNotAvailableException extends Exception {
}
