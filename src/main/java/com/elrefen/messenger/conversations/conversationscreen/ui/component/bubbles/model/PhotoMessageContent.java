/*
 * Holds the content of a photo bubble: a primary text plus a bottom row built from the sent time
 * and an optional detail supplied by the caller. Equality and hashing cover both values. All other
 * accessors fall back to Default.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model;

import com.annimon.stream.Objects;
import com.annimon.stream.Optional;

public class PhotoMessageContent extends MessageContent.Default {

  public final String primaryText;
  public final MessageBottomContent bottomContent;

  public PhotoMessageContent(final String primaryText,
                             final String formattedSentTime,
                             final Optional<String> detail) {
    this.primaryText = primaryText;
    // Uses the Optional overload, so an empty Optional gives no detail and the value is stored as
    // passed.
    bottomContent = new MessageBottomContent.Builder(formattedSentTime)
        .setDetail(detail)
        .build();
  }

  @Override
  public Optional<String> getPrimaryText() {
    return Optional.ofNullable(primaryText);
  }

  @Override
  public MessageBottomContent getBottomContent() {
    return bottomContent;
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

    if (obj == null || obj.getClass() != PhotoMessageContent.class) {
      return false;
    }

    PhotoMessageContent o = (PhotoMessageContent) obj;

    return Objects.equals(primaryText, o.primaryText) &&
        Objects.equals(bottomContent, o.bottomContent);
  }
}
