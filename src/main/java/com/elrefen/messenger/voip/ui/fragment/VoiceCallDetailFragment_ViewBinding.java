/*
 * Binds the seven views of the voice call detail layout to the matching fields of a
 * VoiceCallDetailFragment, and unbind clears them. Every lookup goes through
 * findRequiredViewAsType, so a missing id or a view of the wrong class fails construction with an
 * exception naming the field. unbind may run only once; a second call throws because target is
 * already null.
 */
package com.elrefen.messenger.voip.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrefen.messenger.R;
import com.elrefen.messenger.push2talk.ui.recording.AmplitudeFeedbackWave;

public class VoiceCallDetailFragment_ViewBinding<T extends VoiceCallDetailFragment> implements Unbinder {
  protected T target;

  public VoiceCallDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_background_image = Utils.findRequiredViewAsType(source, R.id.iv_voip_background, "field 'iv_background_image'", ImageView.class);
    target.iv_background_darken_layer = Utils.findRequiredViewAsType(source, R.id.iv_voip_background_darken, "field 'iv_background_darken_layer'", ImageView.class);
    target.tv_remote_name = Utils.findRequiredViewAsType(source, R.id.tv_voip_remote_name, "field 'tv_remote_name'", TextView.class);
    // tv_progress is bound to R.id.tv_voip_call_duration, which is where the fragment's
    // showDuration writes the formatted elapsed time.
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_voip_call_duration, "field 'tv_progress'", TextView.class);
    target.tv_call_state = Utils.findRequiredViewAsType(source, R.id.tv_voip_call_state, "field 'tv_call_state'", TextView.class);
    target.tv_phone_tag = Utils.findRequiredViewAsType(source, R.id.tv_phone_tag, "field 'tv_phone_tag'", TextView.class);
    target.waveformView = Utils.findRequiredViewAsType(source, R.id.waveform_view, "field 'waveformView'", AmplitudeFeedbackWave.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_background_image = null;
    target.iv_background_darken_layer = null;
    target.tv_remote_name = null;
    target.tv_progress = null;
    target.tv_call_state = null;
    target.tv_phone_tag = null;
    target.waveformView = null;

    // Clearing target marks the binder as spent, so any further unbind throws.
    this.target = null;
  }
}
