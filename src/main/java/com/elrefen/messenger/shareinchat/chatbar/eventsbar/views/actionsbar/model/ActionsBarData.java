package com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.actionsbar.model;

import com.elrefen.messenger.shareinchat.chatbar.model.ChatBarData;

import java.util.Collections;
import java.util.List;

/**
 * The actions the actions bar shows, in order, and who hears a pick.
 */
public class ActionsBarData {

  private final List<ChatBarData.ActionType> actions;
  private final ActionsBarCallback callback;

  public ActionsBarData(List<ChatBarData.ActionType> actions, ActionsBarCallback callback) {
    // A read-only view, so later changes to the caller's list still show through.
    this.actions = Collections.unmodifiableList(actions);
    // May be null, as the bot bar passes none.
    this.callback = callback;
  }

  public List<ChatBarData.ActionType> getActions() {
    return actions;
  }
}
