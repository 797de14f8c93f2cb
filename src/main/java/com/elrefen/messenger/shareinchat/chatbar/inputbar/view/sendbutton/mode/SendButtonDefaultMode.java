package com.elrefen.messenger.shareinchat.chatbar.inputbar.view.sendbutton.mode;

import android.view.View;

import com.elrefen.messenger.shareinchat.chatbar.inputbar.view.sendbutton.SendButtonMode;

/**
 * The plain send button: the send icon shows, the SMS label does not, and a disabled button is
 * dimmed.
 */
public class SendButtonDefaultMode extends SendButtonMode {

  @Override public void updateForCount(int count, View sendBtn, View overlayButton,
      View overlayText) {
    // The count changes nothing: the icon always shows and the label stays hidden.
    overlayButton.setVisibility(View.VISIBLE);
    overlayText.setVisibility(View.GONE);
  }

  @Override public void updateForEnabled(boolean enabled, View sendBtn, View overlayButton,
      View overlayText) {
    // Disabled is dimmed to 40% opacity. Only the icon overlay changes.
    overlayButton.setAlpha(enabled ? 1f : 0.4f);
  }

  @Override public Id getId() {
    return Id.DEFAULT;
  }
}
