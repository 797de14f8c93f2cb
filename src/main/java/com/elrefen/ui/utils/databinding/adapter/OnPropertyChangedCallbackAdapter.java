package com.elrefen.ui.utils.databinding.adapter;

import androidx.databinding.Observable;

/**
 * A property callback that runs the same action on every change.
 */
public class OnPropertyChangedCallbackAdapter extends Observable.OnPropertyChangedCallback {

    private final Runnable action;

    public OnPropertyChangedCallbackAdapter(Runnable action) {
        this.action = action;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        // The sender and propertyId are ignored, so a change to any property runs the action.
        action.run();
    }
}
