/*
 * Butter Knife binding for the settings fragment: the constructor finds three views in source by
 * id and assigns them to the fragment's fields. Each lookup fails, with the quoted field
 * description, if a view is missing or has the wrong type. unbind clears those fields and the
 * target.
 */
package com.elrefen.messenger.callsaving.view;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrefen.messenger.R;

public class CallSavingSettingsDetailsFragment_ViewBinding<T extends CallSavingSettingsDetailsFragment> implements Unbinder {

    protected T target;

    public CallSavingSettingsDetailsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.containerView = Utils.findRequiredView(source, R.id.container, "field 'containerView'");
        target.saveAllCallsSwitchView = Utils.findRequiredViewAsType(source, R.id.save_all_calls_switch, "field 'saveAllCallsSwitchView'", SwitchCompat.class);
        target.saveAllCallsDescriptionView = Utils.findRequiredViewAsType(source, R.id.save_all_calls_description, "field 'saveAllCallsDescriptionView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the fragment's references to the view hierarchy.
        target.containerView = null;
        target.saveAllCallsSwitchView = null;
        target.saveAllCallsDescriptionView = null;

        this.target = null;
    }
}
