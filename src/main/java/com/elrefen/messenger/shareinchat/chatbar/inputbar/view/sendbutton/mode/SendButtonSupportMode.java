package com.elrefen.messenger.shareinchat.chatbar.inputbar.view.sendbutton.mode;

import android.view.View;

/**
 * The send button while talking to customer care: as the default one, but its label overlay shows
 * while enabled.
 */
public class SendButtonSupportMode extends SendButtonDefaultMode {

  @Override public void updateForEnabled(boolean enabled, View sendBtn, View overlayButton,
      View overlayText) {
    super.updateForEnabled(enabled, sendBtn, overlayButton, overlayText);
    overlayText.setVisibility(enabled ? View.VISIBLE : View.GONE);
  }
}
