package com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model.mapper;

/**
 * Gives a chat bubble its state.
 */
public class StateMapper {

    /** A bubble's state; the first commit names no value of it. */
    public enum State {
    }
}
