package com.elrefen.messenger.conversations.markdown.domain;

/**
 * How a message's markdown is shown.
 */
public class MarkdownMessageOptions {
}
