package com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.actionsbar;

/**
 * Opens the media pickers the chat bar's media actions stand for.
 */
public interface MediaLauncher {

  /**
   * Called from the bar's callback before the caller's own callback hears the pick.
   */
  void launchGallery();

  void launchCamera();
}
