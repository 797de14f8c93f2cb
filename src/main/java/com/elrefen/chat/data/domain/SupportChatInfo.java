package com.elrefen.chat.data.domain;

/**
 * What the support chat tells about itself when it starts.
 */
public class SupportChatInfo {
}
