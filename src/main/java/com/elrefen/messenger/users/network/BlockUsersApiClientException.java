/*
 * Empty checked exception type, so callers must catch or declare it.
 */
package com.elrefen.messenger.users.network;

public class BlockUsersApiClientException extends Exception {
}
