/*
 * Immutable footer data for a message bubble: a label, an optional detail and an optional Type,
 * copied from a Builder. The Builder's constructor requires the label. setDetail fills the detail,
 * and type keeps its empty default unless the Builder's public field is assigned directly.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model;

import com.annimon.stream.Objects;
import com.annimon.stream.Optional;

public class MessageBottomContent {

  public final Optional<Type> type;
  public final Optional<String> detail;
  public final String label;

  /**
   * Copies the builder's current field values, so changing the builder after build() does not
   * alter an instance that has already been built.
   */
  private MessageBottomContent(final Builder builder) {
    type = builder.type;
    detail = builder.detail;
    label = builder.label;
  }

  public Optional<String> getDetail() {
    return detail;
  }

  public String getLabel() {
    return label;
  }

  @Override
  public int hashCode() {
    // Combines the fields with the usual multiply-by-31 scheme and counts a null field as 0. This
    // matches the null-tolerant comparisons in equals.
    int result = type != null ? type.hashCode() : 0;
    result = 31 * result + (detail != null ? detail.hashCode() : 0);
    result = 31 * result + (label != null ? label.hashCode() : 0);
    return result;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null || obj.getClass() != MessageBottomContent.class) {
      return false;
    }

    MessageBottomContent o = (MessageBottomContent) obj;

    return Objects.equals(type, o.type) &&
        Objects.equals(detail, o.detail) &&
        Objects.equals(label, o.label);
  }

  public static final class Builder {

    public Optional<String> detail = Optional.empty();
    public String label;
    public Optional<Type> type = Optional.empty();

    public Builder(final String label) {
      this.label = label;
    }

    /**
     * A null string becomes Optional.empty() through ofNullable. For example, setDetail((String)
     * null) leaves the row without a detail.
     */
    public MessageBottomContent.Builder setDetail(final String detail) {
      this.detail = Optional.ofNullable(detail);
      return this;
    }

    /**
     * Stores the Optional exactly as passed. A null argument leaves detail null rather than empty,
     * and equals and hashCode still accept that.
     */
    public MessageBottomContent.Builder setDetail(final Optional<String> detail) {
      this.detail = detail;
      return this;
    }

    public MessageBottomContent build() {
      return new MessageBottomContent(this);
    }
  }

  public  enum Type {
    OUTGOING_CALL,
    INCOMING_CALL,
    INCOMING_CALL_MISSED,
    OUTGOING_CALL_MISSED,
    CALL_FAILED,
    SMS
  }
}
