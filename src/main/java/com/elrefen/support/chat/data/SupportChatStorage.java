/*
 * Singleton in-memory holder for support chat state: a timestamp, a count, an active flag, and
 * nullable conversation-state and feature-status data. Values live only in this instance's fields,
 * so they start at zero, false and null and return to those values on reset.
 */
package com.elrefen.support.chat.data;

import com.elrefen.chat.data.domain.SupportChatInfo;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.Nullable;

@Singleton
public class SupportChatStorage {

  @Nullable public SupportChatConversationStateData conversationState;
  @Nullable public SupportFeatureStatusData featureStatus;
  public long timestamp;
  public int count;
  public boolean active;

  @Inject public SupportChatStorage() {
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  /**
   * Final, so subclasses cannot change what gets cleared. It sets timestamp and count to 0, active
   * to false and both data fields to null.
   */
  public final void reset() {
    setTimestamp(0);
    setCount(0);
    setQueueSize(0);
    setActive(false);
    setConversationState(null);
    setFeatureStatus(null);
    setChatInfo(null);
    setCategories(null);
    setWelcomeText(null);
  }

  /**
   * Only the active flag is read and written under the instance lock; the other accessors are
   * plain field access.
   */
  public synchronized boolean isActive() {
    return active;
  }

  public synchronized void setActive(boolean active) {
    this.active = active;
  }

  @Nullable
  public SupportFeatureStatusData getFeatureStatus() {
    return featureStatus;
  }

  public void setFeatureStatus(@Nullable SupportFeatureStatusData featureStatusData) {
    this.featureStatus = featureStatusData;
  }

  @Nullable public SupportChatConversationStateData getConversationState() {
    return conversationState;
  }

  public void setConversationState(@Nullable SupportChatConversationStateData conversationStateData) {
    this.conversationState = conversationStateData;
  }

  public void setQueueSize(int queueSize) {

  }

  public void setChatInfo(@Nullable SupportChatInfo chatInfo) {

  }

  public void setWelcomeText(@Nullable String welcomeText) {

  }

  public void setCategories(@Nullable List<ChatCategoryData> categories) {}
}
