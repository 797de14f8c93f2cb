/*
 * The common read interface for the payload of a message bubble. Every accessor returns an
 * Optional, a number or a flag, except getBottomContent. The nested Default class answers each
 * method with empty, 0, false or null, so each content class overrides only what it actually
 * carries.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model;

import com.annimon.stream.Optional;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

import java.util.List;

public interface MessageContent {

  Optional<String> getPrimaryText();

  Optional<String> getSecondaryText();

  Optional<String> getUrl();

  Optional<CharSequence> getCaption();

  MessageBottomContent getBottomContent();

  Optional<ActionCommand> getActionCommand();

  Optional<List<SupportConversationOption>> getOptions();

  int getDuration();

  boolean isPlayable();

  Optional<Location> getLocation();

  abstract class Default implements MessageContent {

    @Override
    public Optional<String> getPrimaryText() {
      return Optional.empty();
    }

    @Override
    public Optional<String> getSecondaryText() {
      return Optional.empty();
    }

    @Override
    public Optional<String> getUrl() {
      return Optional.empty();
    }

    @Override
    public Optional<CharSequence> getCaption() {
      return Optional.empty();
    }

    /**
     * Returns null rather than an Optional. Every content class in this package overrides it, but
     * a Default subclass that does not override it hands callers null.
     */
    @Override
    public MessageBottomContent getBottomContent() {
      return null;
    }

    @Override
    public Optional<ActionCommand> getActionCommand() {
      return Optional.empty();
    }

    @Override
    public Optional<List<SupportConversationOption>> getOptions() {
      return Optional.empty();
    }

    @Override
    public Optional<Location> getLocation() {
      return Optional.empty();
    }

    @Override
    public int getDuration() {
      // Means no duration. VideoMessageContent overrides this with its stored value.
      return 0;
    }

    @Override
    public boolean isPlayable() {
      return false;
    }
  }
}
