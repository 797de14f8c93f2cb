/*
 * Outcomes a request to start a support chat can report, success or failure.
 */
package com.elrefen.support.chat.domain;

public enum StartSupportChatResult {
  ERROR_CUSTOMER_CARE_CHAT_FEATURE_DISABLED,
  WAITING_FOR_CONVERSATION,
  GENERIC_ERROR,
  GENERIC_SUCCESS,
  ALREADY_STARTED_CONVERSATION,
  NOT_AVAILABLE,
  OUT_OF_HOURS
}
