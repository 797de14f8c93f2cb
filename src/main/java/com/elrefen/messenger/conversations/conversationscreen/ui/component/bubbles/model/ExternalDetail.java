package com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model;

/**
 * A detail shown outside a chat bubble.
 */
public class ExternalDetail {
}
