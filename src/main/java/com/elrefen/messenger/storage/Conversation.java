/*
 * ORMLite entity mapped to the Conversations table, one row per conversation keyed by a string id.
 * Scalar state such as mute end time, photo count, history paging flags and avatar data are plain
 * columns read and written through getters and setters. Messages link back through
 * Message.conversation, and ORMLite exposes them here as a lazy collection. lastPreview points at
 * a single Message row that is loaded in full whenever the conversation is read. setLastPreview
 * keeps both sides of that link consistent by stamping the message with this conversation.
 */
package com.elrefen.messenger.storage;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Conversations")
public class Conversation {

  /**
   * Primary key supplied by the caller, not generated, so it must be set before the row is created
   * or looked up.
   */
  @DatabaseField(id = true, canBeNull = false)
  private String id;

  /**
   * Participant ids are kept as one JSON string, so callers serialize and parse it themselves; the
   * column rejects null.
   */
  @DatabaseField(canBeNull = false)
  private String participantUserIdsJson;

  /**
   * Indexed, so queries filtering by room avoid a full table scan; the column rejects null.
   */
  @DatabaseField(index = true, canBeNull = false)
  private String roomId;

  @DatabaseField private String albumId;
  @DatabaseField(canBeNull = false) private boolean inactive = false;
  @DatabaseField private long muteEndTime;
  @DatabaseField private long lastAlbumUpdate;
  @DatabaseField(canBeNull = false) private int totalPhotos = 0;
  @DatabaseField private long lastHistoryFetched;
  @DatabaseField(canBeNull = false) private boolean hasMoreHistory = false;
  /**
   * Lazy collection of Message rows whose conversationId column points here; ORMLite fills it when
   * the conversation is queried and fetches messages only when iterated, so it stays null on a
   * Conversation built with new.
   */
  @ForeignCollectionField(eager = false) private ForeignCollection<Message> messages;
  /**
   * Column holding the preview message's id; foreignAutoRefresh makes ORMLite load the full
   * Message each time this conversation is read.
   */
  @DatabaseField(foreign = true, foreignAutoRefresh = true) private Message lastPreview;
  @DatabaseField private long conversationTimestamp;
  @DatabaseField private String subject;
  @DatabaseField private String invitationAuthor;
  @DatabaseField(canBeNull = false) private boolean isInvitationPending = false;

  @DatabaseField private String avatarKey;
  @DatabaseField private String avatarUrl;
  @DatabaseField private String groupCoverUrl;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getParticipantUserIdsJson() {
    return participantUserIdsJson;
  }

  public void setParticipantUserIdsJson(String participantUserIdsJson) {
    this.participantUserIdsJson = participantUserIdsJson;
  }

  public String getRoomId() {
    return roomId;
  }

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }

  public String getAlbumId() {
    return albumId;
  }

  public void setAlbumId(String albumId) {
    this.albumId = albumId;
  }

  public boolean isInactive() {
    return inactive;
  }

  public void setInactive(boolean inactive) {
    this.inactive = inactive;
  }

  public long getMuteEndTime() {
    return muteEndTime;
  }

  public void setMuteEndTime(long muteEndTime) {
    this.muteEndTime = muteEndTime;
  }

  public long getLastAlbumUpdate() {
    return lastAlbumUpdate;
  }

  public void setLastAlbumUpdate(long lastAlbumUpdate) {
    this.lastAlbumUpdate = lastAlbumUpdate;
  }

  public int getTotalPhotos() {
    return totalPhotos;
  }

  public void setTotalPhotos(int totalPhotos) {
    this.totalPhotos = totalPhotos;
  }

  public long getLastHistoryFetched() {
    return lastHistoryFetched;
  }

  public void setLastHistoryFetched(long lastHistoryFetched) {
    this.lastHistoryFetched = lastHistoryFetched;
  }

  public boolean isHasMoreHistory() {
    return hasMoreHistory;
  }

  public void setHasMoreHistory(boolean hasMoreHistory) {
    this.hasMoreHistory = hasMoreHistory;
  }

  public Message getLastPreview() {
    return lastPreview;
  }

  /**
   * Sets the back-reference first because Message.conversationId is non-null; a null lastMessage
   * throws NullPointerException here, so this setter cannot clear the preview.
   */
  public void setLastPreview(Message lastMessage) {
    lastMessage.setConversation(this);
    this.lastPreview = lastMessage;
  }

  public String getSubject() {
    return subject;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public String getInvitationAuthor() {
    return invitationAuthor;
  }

  public void setInvitationAuthor(String invitationAuthor) {
    this.invitationAuthor = invitationAuthor;
  }

  public boolean isInvitationPending() {
    return isInvitationPending;
  }

  public void setInvitationPending(boolean isInvitationPending) {
    this.isInvitationPending = isInvitationPending;
  }

  public long getConversationTimestamp() {
    return conversationTimestamp;
  }

  public void setConversationTimestamp(long conversationTimestamp) {
    this.conversationTimestamp = conversationTimestamp;
  }

  /**
   * There is no matching setter; the collection is managed by ORMLite and is null until the
   * conversation comes from a DAO query.
   */
  public ForeignCollection<Message> getMessages() {
    return messages;
  }

  public String getAvatarKey() {
    return avatarKey;
  }

  public void setAvatarKey(String avatarKey) {
    this.avatarKey = avatarKey;
  }

  public String getAvatarUrl() {
    return avatarUrl;
  }

  public void setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
  }

  public String getGroupCoverUrl() {
    return groupCoverUrl;
  }

  public void setGroupCoverUrl(String groupCoverUrl) {
    this.groupCoverUrl = groupCoverUrl;
  }

  @Override
  public String toString() {
    // Prints only the id, so logging never touches the lazy message collection or the preview.
    return "conversation: " + getId();
  }
}
