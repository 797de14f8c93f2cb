/*
 * A selectable option for a support message: display text paired with an ActionCommand. Equality
 * and hashing use only the text. Two options with the same text but different commands compare
 * equal, and lists of options in SupportMessageContent are matched by text.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model;

import com.annimon.stream.Objects;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

public class SupportConversationOption {

  public final String text;
  public final ActionCommand actionCommand;

  public SupportConversationOption(final String text,
                                   final ActionCommand actionCommand) {
    this.text = text;
    this.actionCommand = actionCommand;
  }

  public ActionCommand getActionCommand() {
    return actionCommand;
  }

  public String getText() {
    return text;
  }

  @Override
  public int hashCode() {
    return Objects.hash(text);
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null || obj.getClass() != SupportConversationOption.class) {
      return false;
    }

    SupportConversationOption o = (SupportConversationOption) obj;

    return Objects.equals(text, o.text);
  }
}
