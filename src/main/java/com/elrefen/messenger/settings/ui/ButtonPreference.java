/*
 * Preference whose bound row view is itself a Button, so a click listener can be attached either
 * before or after the row is bound.
 */
package com.elrefen.messenger.settings.ui;

import android.content.Context;
import android.support.v7.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import android.support.v7.preference.PreferenceViewHolder;

public class ButtonPreference extends Preference {
    private Button button;
    private View.OnClickListener buttonClickedListener;

    public ButtonPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ButtonPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The cast requires the layout root of this preference to be a Button.
        this.button = (Button) holder.itemView;
        // The stored listener is applied on every bind because a new or recycled view may be
        // bound.
        this.button.setOnClickListener(this.buttonClickedListener);
    }

    public void setButtonClickedListener(View.OnClickListener buttonClickedListener) {
        // Stored so later binds pick it up, and applied at once when a button is already bound.
        this.buttonClickedListener = buttonClickedListener;
        if (this.button != null) {
            this.button.setOnClickListener(buttonClickedListener);
        }
    }
}
