/*
 * Group data in creation mode that holds the chosen title and participant identifiers.
 */
package com.elrefen.messenger.conversations.groupchat.creatorpreview.domain;

import com.elrefen.messenger.conversations.groupchat.domain.GroupData;

import java.util.Collection;

public class GroupCreationData extends GroupData {

  private static final Mode DEFAULT_MODE = Mode.CREATION;
  private final String title;
  private final Collection<String> participants;

  /**
   * Keeps the caller's collection without copying, so removeParticipant changes the caller's
   * collection too.
   */
  public GroupCreationData(String title, Collection<String> participants) {
    super(DEFAULT_MODE);
    this.title = title;
    this.participants = participants;
  }

  public String getTitle() {
    return title;
  }

  public Collection<String> getParticipants() {
    return participants;
  }

  /**
   * Removes one matching entry and ignores an unknown id; on an unmodifiable collection it throws
   * UnsupportedOperationException.
   */
  public void removeParticipant(String jid) {
    participants.remove(jid);
  }


}
