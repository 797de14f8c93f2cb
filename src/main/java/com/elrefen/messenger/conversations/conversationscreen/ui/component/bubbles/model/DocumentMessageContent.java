/*
 * Holds the content of a document bubble: primary and secondary text, a url and a caption. The
 * bottom row is built once from the sent time and a numeric detail. Each getter wraps its field
 * with Optional.ofNullable, so a null field reads as empty. Methods not overridden keep Default's
 * empty or zero answers.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model;

import com.annimon.stream.Objects;
import com.annimon.stream.Optional;

public class DocumentMessageContent extends MessageContent.Default {

  public final String primaryText;
  public final String url;
  public final MessageBottomContent bottomContent;
  public final String caption;
  public final String secondaryText;

  public DocumentMessageContent(final String primaryText,
                                final String url,
                                final int detail,
                                final String caption,
                                final String secondaryText,
                                final String formattedSentTime) {
    this.primaryText = primaryText;
    this.url = url;
    this.caption = caption;
    this.secondaryText = secondaryText;
    // The int detail becomes its decimal string, so the bottom detail is never empty here. For
    // example, detail 3 with time "10:42" gives label "10:42" and detail Optional.of("3").
    bottomContent = new MessageBottomContent.Builder(formattedSentTime)
        .setDetail(String.valueOf(detail))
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
  public Optional<String> getUrl() {
    return Optional.ofNullable(url);
  }

  @Override
  public Optional<CharSequence> getCaption() {
    return Optional.ofNullable(caption);
  }

  @Override
  public Optional<String> getSecondaryText() {
    return Optional.ofNullable(secondaryText);
  }

  @Override
  public int hashCode() {
    return Objects.hash(primaryText, url, bottomContent, caption, secondaryText);
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }

    // The class check is exact, so a subclass instance with the same fields is never equal.
    if (obj == null || obj.getClass() != DocumentMessageContent.class) {
      return false;
    }

    DocumentMessageContent o = (DocumentMessageContent) obj;

    return Objects.equals(primaryText, o.primaryText) &&
        Objects.equals(url, o.url) && Objects.equals(bottomContent, o.bottomContent) &&
        Objects.equals(caption, o.caption) && Objects.equals(secondaryText, o.secondaryText);
  }
}
