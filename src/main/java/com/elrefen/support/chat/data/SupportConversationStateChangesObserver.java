/*
 * Callbacks for support conversation events: a status change with conversation id and queue
 * position, queue updates, readiness, closing and errors.
 */
package com.elrefen.support.chat.data;

public interface SupportConversationStateChangesObserver {
  void onStatusChanged(boolean activeConversation, int activeConversationId, int queuePosition);

  void onQueueUpdated();

  void onConversationReady();

  void onConversationClosed();

  void onConversationError();
}
