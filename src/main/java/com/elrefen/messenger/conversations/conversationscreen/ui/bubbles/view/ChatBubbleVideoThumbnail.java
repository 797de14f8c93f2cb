/*
 * Reuses the photo bubble for video thumbnails with its own layout, but opts out of the parent's
 * placement: resetMargins leaves the margins as they are, and shouldApplyLayoutRules returning
 * false makes PhotoChatBubble.applyLayout skip its alignment rules.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.view;

import android.content.Context;
import android.util.AttributeSet;

import com.elrefen.messenger.R;
import com.elrefen.messenger.conversations.conversationscreen.ui.view.ChatActivity;

public class ChatBubbleVideoThumbnail extends PhotoChatBubble {
    public ChatBubbleVideoThumbnail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.chat_bubble_video;
    }

    @Override
    protected void resetMargins() {
        // keeps the existing margins
    }

    @Override
    protected boolean shouldApplyLayoutRules() {
        return false;
    }

    @Override
    public void attachToActivity(Context activity) {
        ((ChatActivity) activity).getComponent(ChatActivity.BubbleInjector.class).inject(this);
    }
}
