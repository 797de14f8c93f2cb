/*
 * Immutable snapshot of what the input bar displays: hint and placeholder string resources, the
 * current text, an InputBarMode, an enabled flag, and an optional listener, send button mode and
 * action command. The Builder keeps plain, nullable values with defaults, and build converts them
 * to Optionals, turning null references and the -1 resource id into empty.
 * ChatBarData.createInputBarData fills a Builder from its own state and calls build. Every setter
 * returns the same builder for chaining, and build reads the current field values each time it is
 * called.
 */
package com.elrefen.messenger.shareinchat.chatbar.inputbar.model;

import androidx.annotation.StringRes;

import com.annimon.stream.Optional;
import com.elrefen.messenger.shareinchat.chatbar.inputbar.view.InputBarListener;
import com.elrefen.messenger.shareinchat.chatbar.inputbar.view.sendbutton.SendButtonMode;
import com.elrefen.messenger.shareinchat.chatbar.inputbar.view.sendbutton.mode.SendButtonDefaultMode;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

/**
 * Data holder for the input bar, use the {@link Builder} to create instances.
 */
public class InputBarData {

  public final Optional<Integer> hintResId;
  public final String text;
  public final InputBarMode mode;
  public final boolean enabled;
  public final Optional<InputBarListener> listener;
  public final Optional<Integer> placeholderResId;
  public final Optional<SendButtonMode> sendButtonMode;
  public final Optional<ActionCommand> actionCommand;

  private InputBarData(Optional<Integer> hintResId, String text, InputBarMode mode, boolean enabled,
      Optional<ActionCommand> actionCommand, Optional<InputBarListener> listener,
      Optional<Integer> placeholderResId, Optional<SendButtonMode> sendButtonMode) {
    this.hintResId = hintResId;
    this.text = text;
    this.mode = mode;
    this.enabled = enabled;
    this.actionCommand = actionCommand;
    this.listener = listener;
    this.placeholderResId = placeholderResId;
    this.sendButtonMode = sendButtonMode;
  }

  public Optional<ActionCommand> getActionCommand() {
    return actionCommand;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public Optional<Integer> getHintResId() {
    return hintResId;
  }

  public String getText() {
    return text;
  }

  public Optional<InputBarListener> getListener() {
    return listener;
  }

  public InputBarMode getMode() {
    return mode;
  }

  public Optional<Integer> getPlaceholderResId() {
    return placeholderResId;
  }

  public Optional<SendButtonMode> getSendButtonMode() {
    return sendButtonMode;
  }

  public static class Builder {

    public InputBarListener listener;
    /**
     * The default is 0, not the -1 sentinel, so build turns a hint that was never set into
     * Optional.of(0), a present value.
     */
    public int hintResId = 0;
    public String text = "";
    /**
     * Stays PASSIVE unless setMode is called; ChatBarData switches it to ACTIVE when a send button
     * mode is present or an agent mode is active.
     */
    public InputBarMode mode = InputBarMode.PASSIVE;
    /**
     * Unlike hintResId, this defaults to the -1 sentinel, so an untouched builder produces an
     * empty placeholder.
     */
    public int placeholderResId = -1;
    /**
     * Each builder gets a fresh default mode, so the built sendButtonMode is present unless
     * setSendButtonMode(null) was called.
     */
    public SendButtonMode sendButtonMode = new SendButtonDefaultMode();
    public ActionCommand actionCommand;
    public boolean enabled = true;

    public Builder setHintResId(@StringRes int hintResId) {
      this.hintResId = hintResId;
      return this;
    }

    public Builder setPlaceholderResId(@StringRes int placeholderResId) {
      this.placeholderResId = placeholderResId;
      return this;
    }

    public Builder setText(String text) {
      this.text = text;
      return this;
    }

    public Builder setMode(InputBarMode mode) {
      this.mode = mode;
      return this;
    }

    public Builder setListener(InputBarListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder setSendButtonMode(SendButtonMode sendButtonMode) {
      this.sendButtonMode = sendButtonMode;
      return this;
    }

    public Builder setActionCommand(ActionCommand actionCommand) {
      this.actionCommand = actionCommand;
      return this;
    }

    public InputBarData build() {
      // -1 marks an unset resource id
      Optional<Integer> hintResId =
          this.hintResId == -1 ? Optional.<Integer>empty() : Optional.of(this.hintResId);
      // A null listener or action command becomes an empty Optional, but text is passed through
      // unchanged, so setText(null) yields a null text.
      return new InputBarData(hintResId, text, mode, enabled, Optional.ofNullable(actionCommand),
          Optional.ofNullable(listener),
          placeholderResId == -1 ? Optional.<Integer>empty() : Optional.of(placeholderResId),
          Optional.ofNullable(sendButtonMode));
    }
  }
}
