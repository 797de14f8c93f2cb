/*
 * Holds the content of a support bubble: a bottom row built from the sent time and a status
 * detail, plus an optional list of SupportConversationOption. Equality compares the bottom row and
 * the options. List equality goes element by element in order, with each option matched by its
 * text.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model;

import com.annimon.stream.Objects;
import com.annimon.stream.Optional;

import java.util.List;

public class SupportMessageContent extends MessageContent.Default {

  public final MessageBottomContent bottomContent;
  public final Optional<List<SupportConversationOption>> options;


  public SupportMessageContent(final String statusDetail,
                               final String formattedSentTime,
                               final Optional<List<SupportConversationOption>> options) {
    this.options = options;
    // Uses the String overload, so a null statusDetail gives an empty detail instead of a null
    // one.
    bottomContent = new MessageBottomContent.Builder(formattedSentTime)
        .setDetail(statusDetail)
        .build();
  }

  @Override
  public MessageBottomContent getBottomContent() {
    return bottomContent;
  }

  @Override
  public Optional<List<SupportConversationOption>> getOptions() {
    return options;
  }

  @Override
  public int hashCode() {
    return Objects.hash(bottomContent, options);
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null || obj.getClass() != SupportMessageContent.class) {
      return false;
    }

    SupportMessageContent o = (SupportMessageContent) obj;

    return Objects.equals(bottomContent, o.bottomContent) &&
        Objects.equals(options, o.options);
  }
}
