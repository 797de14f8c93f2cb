/*
 * An audio bubble for prerecorded clips that shows a localized name and a MarqueeImageView play
 * control. It gives the base audio bubble its layout and its enabled and disabled view ids. It
 * also extends the base playing and transparent modes, so the marquee runs only while playing and
 * is dimmed in transparent mode.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.conversations.conversationscreen.ui.view.ChatActivity;
import com.elrefen.messenger.push2talk.ui.chat.MarqueeImageView;

import unnamed.BaseAudioChatBubble;

public class PrerecordedAudioChatBubble extends BaseAudioChatBubble {

    MarqueeImageView marqueeImage;
    private TextView nameView;

    public PrerecordedAudioChatBubble(Context context) {
        this(context, null);
	}

	public PrerecordedAudioChatBubble(Context context, AttributeSet attrs) {
		super(context, attrs);
		bindViews();
	}
	
	@Override
	protected int getLayoutResource() {
		return R.layout.chat_bubble_audio_prerecorded;
	}	

	@Override
	protected int getAudioEnabledView() {
		return R.id.rl_audio_bubble;
	}
	
	@Override
	protected int getAudioDisabledViewId() {
		return R.id.tv_disabled_text;
	}

    @Override
    public void setPlaying(boolean isPlaying) {
        super.setPlaying(isPlaying);
        // Runs after the base update, starting the marquee on play and stopping it otherwise.
        if (isPlaying) {
            marqueeImage.start();
        } else {
            marqueeImage.stop();
        }
    }

    public void setLocalizedName(String localizedName) {
        nameView.setText(localizedName);
	}
	
	private void bindViews() {
        nameView = (TextView) findViewById(R.id.tv_localizedName);
        marqueeImage = (MarqueeImageView) findViewById(R.id.bt_play);
	}

	@Override
	public TextView getTextView() {
		return nameView;
	}
    
    @Override
    public void setTransparentMode(boolean enable) {
        super.setTransparentMode(enable);
        // 127 is passed in transparent mode and 255 otherwise; 127 is about half of 255.
        marqueeImage.setTransparency(enable ? 127 : 255);
    }

    public void setGradientDrawableId(int gradientId) {
        marqueeImage.setGradientOverlay(gradientId);
    }

    @Override
    public void attachToActivity(Context activity) {
        ((ChatActivity) activity).getComponent(ChatActivity.BubbleInjector.class).inject(this);
    }
}
