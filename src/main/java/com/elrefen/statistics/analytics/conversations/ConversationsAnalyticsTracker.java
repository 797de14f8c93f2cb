package com.elrefen.statistics.analytics.conversations;

/**
 * Names under which conversation events are tracked.
 */
public class ConversationsAnalyticsTracker {

  public enum ConversationType {
    CHAT, GROUP, BROADCAST, CUSTOMER_CARE
  }

  /**
   * Separate from ConversationType: the values don't pair up by position.
   */
  public enum ConversationTypeValue {
    ONE_TO_ONE, GROUP, BROADCAST, BOT, AGENT
  }
}
