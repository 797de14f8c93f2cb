/*
 * Holds the content of a GIF bubble: only a primary text and a bottom row whose label is the
 * formatted sent time. Equality and hashing cover just those two values. Every other accessor
 * answers with Default's empty, zero or false value.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model;

import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

public class GifMessageContent extends MessageContent.Default {

  public final String primaryText;
  public final MessageBottomContent bottomContent;

  public GifMessageContent(final String primaryText,
                           final String formattedSentTime) {
    this.primaryText = primaryText;
    // No detail is set, so the builder's Optional.empty() default carries into the built row.
    bottomContent = new MessageBottomContent.Builder(formattedSentTime).build();
  }

  @Override
  public Optional<String> getPrimaryText() {
    return Optional.ofNullable(primaryText);
  }

  @Override
  public MessageBottomContent getBottomContent() {
    return bottomContent;
  }

  /**
   * Delegates to Default and returns Optional.empty(). The caption override below does the same.
   */
  @Override
  public Optional<ActionCommand> getActionCommand() {
    return super.getActionCommand();
  }

  @Override
  public Optional<CharSequence> getCaption() {
    return super.getCaption();
  }

  @Override
  public int hashCode() {
    return Objects.hash(primaryText, bottomContent);
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null || obj.getClass() != GifMessageContent.class) {
      return false;
    }

    GifMessageContent o = (GifMessageContent) obj;

    return Objects.equals(primaryText, o.primaryText) &&
        Objects.equals(bottomContent, o.bottomContent);
  }
}
