/*
 * Holds the content of a video bubble: primary text, url, a playable flag and a duration, plus a
 * bottom row labelled with the sent time and no detail. isPlayable and getDuration return the
 * stored values. Caption and action command return Default's empty values. Equality and hashing
 * cover all five fields.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model;

import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

public class VideoMessageContent extends MessageContent.Default {

  public final String primaryText;
  public final String url;
  public final MessageBottomContent bottomContent;
  public final boolean playable;
  /**
   * Stored exactly as given, with no range check here. It is returned by getDuration and compared
   * in equals.
   */
  public final int duration;

  public VideoMessageContent(final String primaryText,
                             final String url,
                             final String formattedSentTime,
                             final boolean playable,
                             final int duration) {

    this.primaryText = primaryText;
    this.url = url;
    // No detail is set, so the bottom row carries only the label.
    bottomContent = new MessageBottomContent.Builder(formattedSentTime).build();
    this.playable = playable;
    this.duration = duration;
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
    return super.getCaption();
  }

  @Override
  public Optional<ActionCommand> getActionCommand() {
    return super.getActionCommand();
  }

  @Override
  public boolean isPlayable() {
    return playable;
  }

  @Override
  public int getDuration() {
    return duration;
  }

  @Override
  public int hashCode() {
    return Objects.hash(primaryText, url, bottomContent, playable, duration);
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null || obj.getClass() != VideoMessageContent.class) {
      return false;
    }

    VideoMessageContent o = (VideoMessageContent) obj;

    // Compares the primitive fields first with ==, then compares the object fields with the
    // null-tolerant Objects.equals.
    return playable == o.playable && duration == o.duration &&
        Objects.equals(primaryText, o.primaryText) &&
        Objects.equals(url, o.url) && Objects.equals(bottomContent, o.bottomContent);
  }
}
