/*
 * Lists the banner choices for a conversation: none, send-invitation or add-contact.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.model;

public enum ConversationPresentationBannerType {
  NONE,
  SEND_INVITATION,
  ADD_CONTACT
}
