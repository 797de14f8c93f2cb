/*
 * A list of conversation messages that also carries paging and selection state set by its callers:
 * a selected position, a pagination token, a count and the last message id.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.model;

import java.util.ArrayList;

import com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model.ConversationMessage;

public class UIConversationMessages extends ArrayList<ConversationMessage> {
  /**
   * Starts at -1, below any valid list index, until a caller sets it; nothing here checks it
   * against size().
   */
  private int selectedIndex = -1;
  private String paginationToken;
  /**
   * Stored as given; it is not derived from or kept in step with size().
   */
  private int count;
  /**
   * Boxed so it stays null until a caller sets it.
   */
  private Long lastMessageId;

  public void setSelectedIndex(int selectedIndex) {
    this.selectedIndex = selectedIndex;
  }

  public void setPaginationToken(String paginationToken) {
    this.paginationToken = paginationToken;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setLastMessageId(Long lastMessageId) {
    this.lastMessageId = lastMessageId;
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public String getPaginationToken() {
    return paginationToken;
  }

  public int getCount() {
    return count;
  }

  public Long getLastMessageId() {
    return lastMessageId;
  }
}
