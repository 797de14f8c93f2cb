package com.elrefen.support.chat.data;

/**
 * A topic the user can pick when starting a support chat.
 */
public class ChatCategoryData {
}
