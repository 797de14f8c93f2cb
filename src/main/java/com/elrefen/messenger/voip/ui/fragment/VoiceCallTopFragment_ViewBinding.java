/*
 * Binds the four top-bar views from an inflated layout into a VoiceCallTopFragment's fields and
 * clears them again on unbind.
 */
package com.elrefen.messenger.voip.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrefen.messenger.R;
import com.elrefen.messenger.voip.ui.component.networkquality.NetworkQualityFeedback;

public class VoiceCallTopFragment_ViewBinding <T extends VoiceCallTopFragment> implements Unbinder {
    protected T target;

    public VoiceCallTopFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if a view id is missing from the source
        // layout or has another type, so the layout must contain all four ids.
        target.call_quality_feedback = Utils.findRequiredViewAsType(source, R.id.voip_call_quality, "field 'call_quality_feedback'", NetworkQualityFeedback.class);
        target.iv_minimize = Utils.findRequiredViewAsType(source, R.id.iv_voip_minimize, "field 'iv_minimize'", ImageView.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_voip_close, "field 'iv_close'", ImageView.class);
        target.tv_call_type = Utils.findRequiredViewAsType(source, R.id.tv_voip_call_type, "field 'tv_call_type'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is cleared on the first unbind, so a second call fails here instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.call_quality_feedback = null;
        target.iv_minimize = null;
        target.iv_close = null;
        target.tv_call_type = null;

        this.target = null;
    }
}
