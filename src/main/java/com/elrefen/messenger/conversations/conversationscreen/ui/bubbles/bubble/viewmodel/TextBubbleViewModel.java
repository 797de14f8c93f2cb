/*
 * Carries the data a text bubble shows: body, timestamp, sender name, up to three action commands,
 * edited and forwardable flags and an optional target intent, on top of the base title and flag
 * state. Drawing is handed off: bind passes the view, the margin and this model to the binder
 * given at construction, and that binder reads the values set here. The setters may run in any
 * order before bind, and calling bind again passes the same model with whatever values it then
 * holds.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.viewmodel;

import android.content.Intent;

import com.elrefen.commons.base.Optional;
import com.elrefen.messenger.ui.component.view.EndPaddingTextView;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

import unnamed.TextBubbleBinder;

public class TextBubbleViewModel extends BubbleViewModel {
	private String body;
	private String timestamp;
	private String senderName;
	private ActionCommand primaryAction;
	private ActionCommand secondaryAction;
	private ActionCommand tertiaryAction;
	private boolean edited;
	/**
	 * Starts absent, so hasTargetIntent is false until setTargetIntent runs; nothing in this class
	 * sets it back to absent.
	 */
	private Optional<Intent> targetIntentOptional = Optional.absent();
	private boolean forwardable;
	private final TextBubbleBinder binder;

	public TextBubbleViewModel (TextBubbleBinder binder, String body) {
		this.binder = binder;
		this.body = body;
	}

	public String getBody() {
	    return this.body;
	}

    public void setBody(String body) {
        this.body = body;
    }

	public String getTimestamp() {
		return this.timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getSenderName() {
		return this.senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public ActionCommand getPrimaryAction() {
		return this.primaryAction;
	}

	public void setPrimaryAction(ActionCommand primaryAction) {
		this.primaryAction = primaryAction;
	}

	public boolean isEdited() {
		return this.edited;
	}

	public void setEdited(boolean edited) {
		this.edited = edited;
	}

	public ActionCommand getSecondaryAction() {
		return this.secondaryAction;
	}

	public void setSecondaryAction(ActionCommand secondaryAction) {
		this.secondaryAction = secondaryAction;
	}

	public ActionCommand getTertiaryAction() {
		return this.tertiaryAction;
	}

	public void setTertiaryAction(ActionCommand tertiaryAction) {
		this.tertiaryAction = tertiaryAction;
	}

	public boolean hasTargetIntent() {
		return targetIntentOptional.isPresent();
	}

	public void setTargetIntent(Intent targetIntent) {
		this.targetIntentOptional = Optional.of(targetIntent);
	}

	/**
	 * Pairs with hasTargetIntent, which tells whether setTargetIntent has run.
	 */
	public Intent getTargetIntent() {
		return targetIntentOptional.orNull();
	}

    public boolean isForwardable() {
        return forwardable;
    }

    public void setForwardable(boolean forwardable) {
        this.forwardable = forwardable;
    }

	public void bind(EndPaddingTextView view, int horizontalMargin) {
		binder.bind(view, horizontalMargin, this);
	}
}
