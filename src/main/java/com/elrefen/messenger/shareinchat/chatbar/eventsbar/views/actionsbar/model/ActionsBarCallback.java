package com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.actionsbar.model;

import com.elrefen.messenger.shareinchat.chatbar.model.ChatBarData;

/**
 * Told which action of the actions bar was picked.
 */
public interface ActionsBarCallback {

  /**
   * Hears every pick, after any picker the action opens has been asked to launch.
   */
  void onActionSelected(ChatBarData.ActionType actionType);
}
