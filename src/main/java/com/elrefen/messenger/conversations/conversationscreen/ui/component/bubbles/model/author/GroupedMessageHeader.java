package com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model.author;

/**
 * The author header over a run of bubbles from one sender.
 */
public class GroupedMessageHeader {
}
