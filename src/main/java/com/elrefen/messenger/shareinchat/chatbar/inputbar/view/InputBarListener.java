/*
 * User actions that the input bar reports: text edits, send, attach, voice and keyboard toggle.
 */
package com.elrefen.messenger.shareinchat.chatbar.inputbar.view;

public interface InputBarListener {

  void onTextChanged(String text);

  void onSendClicked();

  void onAttachClicked();

  void onVoiceClicked();

  void onKeyboardToggled();
}
