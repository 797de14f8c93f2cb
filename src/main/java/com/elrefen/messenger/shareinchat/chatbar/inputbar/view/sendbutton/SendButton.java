/*
 * Compound button inflated from a layout; the current SendButtonMode updates its image and its SMS
 * text view. Construction and each setMode call reset the look for a count of zero and leave the
 * button clickable but disabled. setEnabled then lets the mode restyle the button for the new
 * state.
 */
package com.elrefen.messenger.shareinchat.chatbar.inputbar.view.sendbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrefen.messenger.R;

import com.elrefen.messenger.shareinchat.chatbar.inputbar.view.sendbutton.mode.SendButtonDefaultMode;

/**
 * Send button whose look is delegated to a SendButtonMode. It starts in SendButtonDefaultMode.
 */
public class SendButton extends RelativeLayout {

	private SendButtonMode mode = new SendButtonDefaultMode();

	private ImageView sendImageView;
	private TextView smsModeTextView;

	public SendButton(Context context) {
		this(context, null);
	}

	public SendButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public SendButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Runs after super, so the mode sees the view's updated enabled state.
		mode.updateForEnabled(enabled, this, sendImageView, smsModeTextView);
	}

	public void setMode(SendButtonMode mode) {
		this.mode = mode;
		applyMode();
	}

	private void initialize() {
		LayoutInflater.from(getContext()).inflate(R.layout.chat_send_button, this);
		bindViews();
		applyMode();
	}
		
	private void applyMode() {
		mode.updateForCount(0, this, sendImageView, smsModeTextView);
		setClickable(true);
		// Goes through the override, so the mode also styles the disabled state; callers that
		// change the mode must enable the button again.
		setEnabled(false);
	}

	private void bindViews() {
		sendImageView = (ImageView) findViewById(R.id.bt_send_imageview);
		smsModeTextView = (TextView) findViewById(R.id.tv_send_textview_smsmode);
	}
}
