/*
 * A bubble for user-recorded audio with a play button, a length label, a progress bar and optional
 * side icons. applyLayout aligns it like the other bubbles and picks the progress fill colour by
 * sender; setAudioLength stores the length, updates the label and sizes the bar. The bar width
 * follows the enabled flag, so setEnabledMode recomputes it, and updateProgress maps the playback
 * position to a percentage. widthCalculator, durationFormatter and alphaController must be set
 * before setAudioLength, setEnabledMode and setTransparentMode use them.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.conversations.conversationscreen.ui.view.ChatActivity;
import com.elrefen.messenger.push2talk.ui.chat.PttProgressBar;

import unnamed.AudioWidthCalculator;
import unnamed.BaseAudioChatBubble;
import unnamed.DurationFormatter;
import unnamed.TransparencyController;

public class UserAudioChatBubble extends BaseAudioChatBubble {

	private ImageView playButton;
	private TextView lengthText;
	private PttProgressBar progressBar;
	private int audioLength;
	private View playbackControls;
	private ImageView rightIcon;
	private ImageView leftIcon;
    public AudioWidthCalculator widthCalculator;
    public DurationFormatter durationFormatter;
    public TransparencyController alphaController;

    public UserAudioChatBubble(Context context, AttributeSet attrs) {
		super(context, attrs);
		bindViews();
	}
	
	@Override
	protected int getLayoutResource() {
		return R.layout.chat_bubble_audio_user;
	}
	
	@Override
	protected int getAudioEnabledView() {
		return R.id.rl_audio_bubble;
	}
	
	@Override
	protected int getAudioDisabledViewId() {
		return R.id.tv_chat_text;
	}	
	
	private void bindViews() {
		playButton = (ImageView) findViewById(R.id.bt_play);
		lengthText = (TextView) findViewById(R.id.tv_length);
		progressBar = (PttProgressBar) findViewById(R.id.progress);
		playbackControls = findViewById(R.id.rl_audio_bubble);
		rightIcon = (ImageView)findViewById(R.id.iv_right_icon);
		leftIcon = (ImageView)findViewById(R.id.iv_left_icon);
	}

	@Override
	protected void applyLayout() {
		super.applyLayout();
		
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
		
		// Clearing the three rules first stops alignment from an earlier layout of the same params
		// from mixing with the new one.
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
		lp.addRule(RelativeLayout.RIGHT_OF, 0);
		lp.addRule(RelativeLayout.ALIGN_TOP, 0);
		
		if (viewModel.isFromMe()) {
			progressBar.setBackgroundFillColor((getResources().getColor(R.color.button_blue_5)));
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else {
			progressBar.setBackgroundFillColor(getResources().getColor(R.color.button_blue_6));
			lp.addRule(RelativeLayout.RIGHT_OF, R.id.iv_chat_contact_avatar);
			lp.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_chat_contact_avatar);
		}
		
		setLayoutParams(lp);
	}

	public void setAudioLength(int length) {
		String humanFriendlySeconds = getContext().getString(R.string.second_prefix);
		audioLength = length;
		// Lengths up to 1000 are labelled as 1000 so very short clips still show a minimum
		// duration: 400 shows as 1000, 2500 as 2500. The stored audioLength keeps the raw value,
		// which sizes the bar.
		if (audioLength > 1000) {
			lengthText.setText(durationFormatter.format(length, humanFriendlySeconds));
		} else {
			lengthText.setText(durationFormatter.format(1000, humanFriendlySeconds));
		}
		updateProgressBarWidth();
	}

	@Override
	public void setEnabledMode(boolean enable) {
		super.setEnabledMode(enable);
		updateProgressBarWidth();
	}

	/**
	 * Skips the update when the bar has no layout params yet. A disabled bubble wraps the bar to
	 * its content; an enabled one takes the width widthCalculator gives for audioLength.
	 */
	private void updateProgressBarWidth() {
		ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
        if (layoutParams != null) {
            if (!enabled) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.width = widthCalculator.calculateWidth(audioLength);
            }
            progressBar.setLayoutParams(layoutParams);
        }
	}
	
	public void updateProgress(int progress, boolean isUnheard) {
		// Unheard clips show the current position in the length label, formatted by the
		// DurationFormatter singleton instead of the durationFormatter field.
		if (isUnheard) {
			String humaFriendlySeconds = getContext().getString(R.string.second_prefix);
            lengthText.setText(DurationFormatter.getInstance().format(progress, humaFriendlySeconds));
		}
		
		// Positions under 300 reset the bar and a position equal to audioLength fills it;
		// otherwise the percentage is taken over audioLength minus 300, so with audioLength 3300 a
		// position of 1500 gives 1500 × 100 / 3000 = 50.
		if (progress < 300) {
			progressBar.resetProgress();
		} else if (progress == audioLength) {
			progressBar.setProgress(100);
		} else {
			progressBar.setProgress((int) ((progress * 100f) / (audioLength - 300f)));
		}
	}

	@Override
	public void setPlaying(boolean isPlaying) {
		super.setPlaying(isPlaying);
		playButton.setImageResource(isPlaying ? R.drawable.chat_bubble_link_play_mute_red_selector
				: R.drawable.chat_bubble_link_play_red_selector);
	}

	@Override
	public TextView getTextView() {
		return lengthText;
	}
	
	@Override
	public void setTransparentMode(boolean enable) {
		super.setTransparentMode(enable);
		setButtonTransparency(playButton, enable);
	}

	private void setButtonTransparency(ImageView button, boolean enable) {
        alphaController.setAlpha(button, enable ? 127 : 255);
	}

	private void setAudioProgressBarVisibility(int visibility) {
		setViewVisibility(progressBar, visibility);
	}
	
	@Override
	public void setLoadingMode(boolean enable) {
		super.setLoadingMode(enable);
		// The progress bar is hidden while loading and shown again afterwards.
		setAudioProgressBarVisibility(enable ? View.GONE : View.VISIBLE);
	}

	public View getPlaybackControls() {
		return playbackControls;
	}
	
	public void showRightIcon(int drawableId) {
		rightIcon.setImageResource(drawableId);
		rightIcon.setVisibility(View.VISIBLE);
	}
	
	public void showLeftIcon(int drawableId) {
		leftIcon.setImageResource(drawableId);
		leftIcon.setVisibility(View.VISIBLE);
	}
	
	public void hideIcons() {
		leftIcon.setVisibility(View.GONE);
		rightIcon.setVisibility(View.GONE);
	}

    @Override
    public void attachToActivity(Context activity) {
        ((ChatActivity) activity).getComponent(ChatActivity.BubbleInjector.class).injectView(this);
    }
}
