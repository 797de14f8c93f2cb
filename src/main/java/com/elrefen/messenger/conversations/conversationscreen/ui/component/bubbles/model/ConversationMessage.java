/*
 * Describes a conversation row that is a message. It adds to the base id and type a direction, an
 * optional state, an optional grouped header, a MessageContent payload, an optional external
 * detail and action command, text, a set of allowed actions and markdown options. Every field is
 * set once in the constructor and read directly or through getters. Equality and hashing use only
 * the id, direction, header, content, external detail and state. Two messages that differ only in
 * elementType, text, actions, action command or markdown options therefore count as equal.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model.author.GroupedMessageHeader;
import com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model.mapper.StateMapper;
import com.elrefen.messenger.conversations.markdown.domain.MarkdownMessageOptions;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

import java.util.Set;

public class ConversationMessage extends ConversationElement {

  public enum Direction {
    INCOMING,
    OUTGOING
  }

  public enum Action {
    COPY,
    DOWNLOAD
  }

  public final Optional<ActionCommand> actionCommand;
  public final Set<Action> actions;
  public final MessageContent content;
  public final Optional<ExternalDetail> externalDetail;
  public final Optional<GroupedMessageHeader> groupedHeader;
  public final StateMapper.State state;
  public final Direction direction;
  public final MarkdownMessageOptions markdownOptions;
  public final String text;

  /**
   * state may be null. equals and hashCode compare it through the null-tolerant Objects helpers,
   * so a null state is only equal to another null state.
   */
  public ConversationMessage(final long elementId,
                             final @NonNull Type elementType,
                             final @NonNull Direction direction,
                             final @Nullable StateMapper.State state,
                             final Optional<GroupedMessageHeader> groupedHeader,
                             final MessageContent content,
                             final Optional<ExternalDetail> externalDetail,
                             final Optional<ActionCommand> actionCommand,
                             final String text,
                             final Set<Action> actions,
                             final MarkdownMessageOptions markdownOptions) {
    super(elementId, elementType);
    this.state = state;
    this.groupedHeader = groupedHeader;
    this.content = content;
    this.externalDetail = externalDetail;
    this.actionCommand = actionCommand;
    this.actions = actions;
    this.markdownOptions = markdownOptions;
    this.direction = direction;
    this.text = text;
  }

  public Set<Action> getActions() {
    return actions;
  }

  public Optional<ActionCommand> getActionCommand() {
    return actionCommand;
  }

  public Direction getDirection() {
    return direction;
  }

  /**
   * True only for OUTGOING. INCOMING gives false.
   */
  public boolean isOutgoing() {
    return direction == Direction.OUTGOING;
  }

  public MessageContent getContent() {
    return content;
  }

  public String getText() {
    return text;
  }

  public StateMapper.State getState() {
    return state;
  }

  public Optional<ExternalDetail> getExternalDetail() {
    return externalDetail;
  }

  public Optional<GroupedMessageHeader> getGroupedMessageHeader() {
    return groupedHeader;
  }

  public @NonNull MarkdownMessageOptions getMarkdownOptions() {
    return markdownOptions;
  }

  @Override
  public int hashCode() {
    // Hashes the same six values that equals compares, so equal messages always get equal hash
    // codes. The id is boxed by the varargs call.
    return Objects.hash(getElementId(), direction, groupedHeader, content, externalDetail, state);
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }

    // The class check is exact, so an instance of any subclass never equals a plain
    // ConversationMessage, even when every compared field matches.
    if (obj == null || obj.getClass() != ConversationMessage.class) {
      return false;
    }

    ConversationMessage o = (ConversationMessage) obj;

    // The id and direction use ==. The remaining fields go through Objects.equals, which delegates
    // to each value's own equals, including the content classes' equals.
    return getElementId() == o.getElementId() && direction == o.direction &&
        Objects.equals(groupedHeader, o.groupedHeader) &&
        Objects.equals(content, o.content) && Objects.equals(externalDetail, o.externalDetail) &&
        Objects.equals(state, o.state);
  }
}
