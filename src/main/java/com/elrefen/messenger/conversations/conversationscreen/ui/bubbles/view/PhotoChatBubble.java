/*
 * A chat bubble showing one photo in a ChatMediaBubbleImageView found after construction.
 * applyLayout places it like the other bubbles, at the parent's right for the user's own messages
 * and beside and level with the avatar otherwise, unless a subclass turns shouldApplyLayoutRules
 * off. resetMargins zeroes all four margins.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.elrefen.messenger.R;
import com.elrefen.messenger.conversations.conversationscreen.ui.view.ChatActivity;

import unnamed.BaseChatBubble;

public class PhotoChatBubble extends BaseChatBubble {

	private ChatMediaBubbleImageView photoView;

	public PhotoChatBubble(Context context, AttributeSet attrs) {
		super(context, attrs);
		bindViews();

	}

	@Override
	protected int getLayoutResource() {
		return R.layout.chat_bubble_image;
	}

	private void bindViews() {
		photoView = (ChatMediaBubbleImageView) findViewById(R.id.iv_chat_photo);
	}

	@Override
	public ChatMediaBubbleImageView getIvChatPhoto() {
		return photoView;
	}

	@Override
	public void attachToActivity(Context activity) {
		((ChatActivity) activity).getComponent(ChatActivity.BubbleInjector.class).inject(this);
	}

	@Override
	protected void applyLayout() {
		super.applyLayout();

		if (shouldApplyLayoutRules()) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
			// Rules are cleared first so those from an earlier layout of the same params do not
			// linger; received bubbles also clear ALIGN_PARENT_LEFT.
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			lp.addRule(RelativeLayout.RIGHT_OF, 0);
			lp.addRule(RelativeLayout.ALIGN_TOP, 0);

			if (viewModel.isFromMe()) {
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			} else {
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
				lp.addRule(RelativeLayout.RIGHT_OF, R.id.iv_chat_contact_avatar);
				lp.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_chat_contact_avatar);
			}

			setLayoutParams(lp);
		}
	}

	@Override
	protected void resetMargins() {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
		lp.setMargins(0, 0, 0, 0);
		setLayoutParams(lp);
	}

	/**
	 * Hook for subclasses that place themselves, such as the video thumbnail bubble.
	 */
	protected boolean shouldApplyLayoutRules() {
		return true;
	}
}
