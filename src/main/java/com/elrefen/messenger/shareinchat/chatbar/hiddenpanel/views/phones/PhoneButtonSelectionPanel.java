/*
 * Vertical panel that shows a phone number and, unless a style attribute turns it off, the phone's
 * type as a title. The constructor sets the orientation, reads that flag, inflates its child
 * layout into itself, binds the two text views, and then applies title visibility and the
 * unselected state. Selection state is passed on to the child views, and clicks are passed on to a
 * listener.
 */
package com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.views.phones;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;

public class PhoneButtonSelectionPanel extends LinearLayout {

	public interface PhoneButtonSelectionListener {
		void onPhoneButtonClick(int id);
	}

	private TextView phoneNumberView;
	private TextView titleView;
	private boolean showTitle;

	public PhoneButtonSelectionPanel(final Context context) {
		this(context, null);
	}

	public PhoneButtonSelectionPanel(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		configureOrientation();
		readStyleAttributes(attrs);
		inflateLayout(context);
		bindViews();
		applyTitleVisibility();
		// Must come after bindViews, because the overridden setSelected touches both text views.
		setSelected(false);
	}

	public void setPhone(Phone phone) {
		phoneNumberView.setText(phone.getNumber());
		setTitle(phone.getType());
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		phoneNumberView.setSelected(selected);
		titleView.setSelected(selected);
	}

	public void setPhoneSelectionListener(final PhoneButtonSelectionListener listener) {
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// v is this panel, so the listener receives the panel's own view id.
				listener.onPhoneButtonClick(v.getId());
			}
		});
	}

	private void readStyleAttributes(final AttributeSet attrs) {
		final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PhoneButtonSelectionPanel);
		// Reads the first styleable entry. With no attributes, as from the one-argument
		// constructor, it defaults to true and the title is shown.
		showTitle = typedArray.getBoolean(0, true);
		typedArray.recycle();
	}

	private void configureOrientation() {
		setOrientation(LinearLayout.VERTICAL);
	}

	private void inflateLayout(final Context context) {
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.phone_button_selection_panel, this, true);
	}

	private void bindViews() {
		phoneNumberView = (TextView)findViewById(R.id.tv_phone_number);
		titleView = (TextView)findViewById(R.id.tv_phone_title);
	}
	
	private void applyTitleVisibility() {
		if (!showTitle) {
			titleView.setVisibility(View.GONE);
		}
	}

	private void setTitle(final String title) {
		if (showTitle) {
			titleView.setText(title);
		}
	}
}
