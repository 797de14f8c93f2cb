/*
 * Holds what the progress information bar shows: a message resource id, plus a wait time and a
 * queue position that stay empty unless the three-argument constructor supplies them.
 */
package com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.customercarebar.model;

import com.annimon.stream.Optional;

public class ProgressInformationBarData {

  public int messageResId;
  public Optional<Long> waitTime = Optional.<Long>empty();
  public Optional<Integer> queuePosition = Optional.<Integer>empty();

  public ProgressInformationBarData(int messageResId) {
    this.messageResId = messageResId;
  }

  public ProgressInformationBarData(int messageResId, Optional<Long> waitTime,
      Optional<Integer> queuePosition) {
    this.messageResId = messageResId;
    this.waitTime = waitTime;
    this.queuePosition = queuePosition;
  }

  public Optional<Long> getWaitTime() {
    return waitTime;
  }

  public Optional<Integer> getQueuePosition() {
    return queuePosition;
  }

  public int getMessageResId() {
    return messageResId;
  }

  /**
   * True only when both values are present; a queue position with no wait time still gives false.
   */
  public boolean hasProgress() {
    return waitTime.isPresent() && queuePosition.isPresent();
  }
}
