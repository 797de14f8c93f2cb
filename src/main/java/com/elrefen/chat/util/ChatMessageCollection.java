package com.elrefen.chat.util;

import com.elrefen.chat.data.message.ChatMessage;

import java.util.ArrayList;

/**
 * A conversation's messages.
 */
public class ChatMessageCollection extends ArrayList<ChatMessage> {
}
