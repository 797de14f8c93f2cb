/*
 * Builds actions bar data. The media bar lists gallery then camera, and its callback opens the
 * matching picker through the MediaLauncher before passing the pick on to the given callback. The
 * bot bar lists only the help bot action and carries no callback.
 */
package com.elrefen.messenger.shareinchat.chatbar.model;

import com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.actionsbar.MediaLauncher;
import com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.actionsbar.model.ActionsBarCallback;
import com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.actionsbar.model.ActionsBarData;
import com.elrefen.statistics.analytics.conversations.ConversationsAnalyticsTracker;

import java.util.Arrays;
import java.util.Collections;

import javax.inject.Inject;

/**
 * Builds the actions bar for the modes that have one: media (gallery, camera) and bot.
 */
public class ActionsBarDataFactory {

  @Inject public ActionsBarDataFactory() {
  }

  public ActionsBarData createMediaActionsBarData(final ActionsBarCallback callback,
      final MediaLauncher mediaLauncher,
      ConversationsAnalyticsTracker.ConversationType conversationType,
      ConversationsAnalyticsTracker.ConversationTypeValue conversationTypeValue) {
    return new ActionsBarData(
        Arrays.asList(ChatBarData.ActionType.GALLERY, ChatBarData.ActionType.CAMERA),
        actionType -> {
          if (actionType == ChatBarData.ActionType.GALLERY) {
            mediaLauncher.launchGallery();
          } else if (actionType == ChatBarData.ActionType.CAMERA) {
            mediaLauncher.launchCamera();
          }
          // Every pick is forwarded here, including types other than gallery and camera, which
          // open nothing.
          callback.onActionSelected(actionType);
        });
  }

  public ActionsBarData createBotActionsBarData() {
    // singletonList is already immutable, and ActionsBarData wraps it read-only as well.
    return new ActionsBarData(Collections.singletonList(ChatBarData.ActionType.HELP_BOT), null);
  }
}
