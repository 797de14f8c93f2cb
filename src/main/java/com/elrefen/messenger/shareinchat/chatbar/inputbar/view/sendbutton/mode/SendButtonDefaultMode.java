package com.elrefen.messenger.shareinchat.chatbar.inputbar.view.sendbutton.mode;

import android.view.View;

import com.elrefen.messenger.shareinchat.chatbar.inputbar.view.sendbutton.SendButtonMode;

/**
 * The plain send button: no overlay, and sending needs something typed.
 */
public class SendButtonDefaultMode extends SendButtonMode {

  @Override public void updateForCount(int count, View sendBtn, View overlayButton,
      View overlayText) {
    overlayButton.setVisibility(View.GONE);
    overlayText.setVisibility(View.GONE);
    sendBtn.setEnabled(count > 0);
  }

  @Override public void updateForEnabled(boolean enabled, View sendBtn, View overlayButton,
      View overlayText) {
    sendBtn.setEnabled(enabled);
    sendBtn.setAlpha(enabled ? 1f : 0.5f);
  }

  @Override public Id getId() {
    return Id.DEFAULT;
  }
}
