/*
 * ORMLite entity for the Messages table: one row per message, keyed by a string id and tied to its
 * Conversation through the non-null conversationId column. Alongside body text and timing it
 * records the author, whether it is from the local user, delivery state and a history-confirmation
 * flag. A group of event fields holds an event type, affected user ids as JSON and an injected
 * flag. All fields are plain properties behind accessors, and toString dumps most of them for
 * logging.
 */
package com.elrefen.messenger.storage;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.elrefen.chat.data.message.ChatEventMessage;

@DatabaseTable(tableName = "Messages")
public class Message {
  @DatabaseField(id = true, canBeNull = false) private String id;
  /**
   * Stored as the conversation's id; with no foreignAutoRefresh, a loaded Message holds a
   * Conversation whose id alone is filled until it is refreshed. It must be set before insert,
   * which Conversation.setLastPreview does for the preview message.
   */
  @DatabaseField(columnName = "conversationId", foreign = true, canBeNull = false)
  private Conversation conversation;
  @DatabaseField(canBeNull = false) private String authorId;
  @DatabaseField(canBeNull = false) private String body;
  @DatabaseField private String richBody;
  @DatabaseField private long timestamp;
  /**
   * Kept as a string alongside the numeric timestamp and, unlike it, may not be null.
   */
  @DatabaseField(canBeNull = false) private String xmppTimestamp;
  /**
   * Boxed Long so the column can hold null, unlike the primitive timestamp, which defaults to 0.
   */
  @DatabaseField private Long sentTime;
  @DatabaseField private boolean isFromMe;
  /**
   * Indexed byte column, so rows can be filtered by delivery state without a full scan.
   */
  @DatabaseField(index = true) private byte deliveryState;
  @DatabaseField private boolean historyConfirmedWithFinalState;

  // event related fields
  @DatabaseField private ChatEventMessage.Type eventMessageType;
  /**
   * Affected user ids serialized as one JSON string; callers handle encoding and decoding.
   */
  @DatabaseField private String affectedUidsJson;
  @DatabaseField private boolean isUserInjected;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public Conversation getConversation() {
    return conversation;
  }

  public void setConversation(Conversation conversation) {
    this.conversation = conversation;
  }

  public String getAuthorId() {
    return authorId;
  }

  public void setAuthorId(String authorId) {
    this.authorId = authorId;
  }

  public String getBody() {
    return body;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public String getRichBody() {
    return richBody;
  }

  public void setRichBody(String richBody) {
    this.richBody = richBody;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  /**
   * The accessor pair is final, so subclasses cannot change how the XMPP timestamp is read or
   * written.
   */
  public final String getXmppTimestamp() {
    return xmppTimestamp;
  }

  public final void setXmppTimestamp(String xmppTimestamp) {
    this.xmppTimestamp = xmppTimestamp;
  }

  public Long getSentTime() {
    return sentTime;
  }

  public void setSentTime(Long sentTime) {
    this.sentTime = sentTime;
  }

  public boolean isFromMe() {
    return isFromMe;
  }

  public void setFromMe(boolean fromMe) {
    this.isFromMe = fromMe;
  }

  public byte getDeliveryState() {
    return deliveryState;
  }

  public void setDeliveryState(byte deliveryState) {
    this.deliveryState = deliveryState;
  }

  public boolean isHistoryConfirmedWithFinalState() {
    return historyConfirmedWithFinalState;
  }

  public void setHistoryConfirmedWithFinalState(boolean historyConfirmedWithFinalState) {
    this.historyConfirmedWithFinalState = historyConfirmedWithFinalState;
  }

  public String getAffectedUidsJson() {
    return affectedUidsJson;
  }

  public void setAffectedUidsJson(String affectedUidsJson) {
    this.affectedUidsJson = affectedUidsJson;
  }

  public ChatEventMessage.Type getEventMessageType() {
    return eventMessageType;
  }

  public void setEventMessageType(ChatEventMessage.Type eventMessageType) {
    this.eventMessageType = eventMessageType;
  }

  public boolean isUserInjected() {
    return isUserInjected;
  }

  public void setUserInjected(boolean isUserInjected) {
    this.isUserInjected = isUserInjected;
  }

  @Override
  public String toString() {
    // Covers every column except conversation and historyConfirmedWithFinalState, and prints body
    // and rich body in full.
    return "{id: " + getId() + ", eventMessageType: " + getEventMessageType() +
        ", affectedUidsJson: " + getAffectedUidsJson() + ", isUserInjected: " + isUserInjected() +
        ", authorId: " + getAuthorId() + ", body: " + getBody() + ", deliveryState: " +
        getDeliveryState() + ", isFrom: " + isFromMe() + ", richBody: " + getRichBody() +
        ", sentTime: " + getSentTime() + ", timestamp: " + getTimestamp() + ","  + " xmppTimestamp: "
        + getXmppTimestamp() +  "}";
  }
}
