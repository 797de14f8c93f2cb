/*
 * Strategy that updates the send button and its overlay views for a count or for the enabled
 * state; getId names the variant.
 */
package com.elrefen.messenger.shareinchat.chatbar.inputbar.view.sendbutton;

import android.view.View;

public abstract class SendButtonMode {

  public enum Id {
    SMS, DEFAULT
  }

  public abstract void updateForCount(int count, View sendBtn, View overlayButton, View overlayText);

  public abstract void updateForEnabled(boolean enabled, View sendBtn, View overlayButton,
      View overlayText);

  public abstract Id getId();
}
