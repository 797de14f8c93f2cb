package com.elrefen.messenger.shareinchat.chatbar.inputbar.view.sendbutton.mode;

/**
 * The send button while talking to customer care or its bot; it looks as the default one.
 */
public class SendButtonSupportMode extends SendButtonDefaultMode {
}
