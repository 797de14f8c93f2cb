/*
 * Checked exception whose message is always the same fixed pendingTasks failure text.
 */
package com.elrefen.messenger.pendingtasks.network;

public class PendingTasksApiClientException extends Exception {
  public PendingTasksApiClientException() {
    super("A pendingTasks operation failed");
  }
}
