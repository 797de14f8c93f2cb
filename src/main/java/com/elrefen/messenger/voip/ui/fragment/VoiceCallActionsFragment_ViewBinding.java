/*
 * Binds the views of a voice call actions layout to the fields of a VoiceCallActionsFragment, and
 * clears them again later. The constructor looks up each view in the given source tree by resource
 * id and assigns it to the target. unbind nulls those same fields and then drops the target.
 * unbind may run only once after construction, and a second call throws. Seven state containers
 * are bound as plain Views, while ten buttons and text views are also checked against their widget
 * class.
 */
package com.elrefen.messenger.voip.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrefen.messenger.R;

public class VoiceCallActionsFragment_ViewBinding<T extends VoiceCallActionsFragment> implements Unbinder {
  /**
   * Holds the fragment whose fields are filled in. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  public VoiceCallActionsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent from source,
    // so a layout missing any of these ids stops construction instead of leaving a null field.
    target.ringingView = Utils.findRequiredView(source, R.id.ll_state_ringing, "field 'ringingView'");
    target.incomingView = Utils.findRequiredView(source, R.id.ll_state_incoming_call, "field 'incomingView'");
    target.inProgressView = Utils.findRequiredView(source, R.id.ll_state_in_progress, "field 'inProgressView'");
    target.busyView = Utils.findRequiredView(source, R.id.ll_state_busy, "field 'busyView'");
    target.droppedView = Utils.findRequiredView(source, R.id.ll_state_dropped, "field 'droppedView'");
    target.endedView = Utils.findRequiredView(source, R.id.ll_state_ended, "field 'endedView'");
    target.nativeCallFallbackView = Utils.findRequiredView(source, R.id.ll_state_native_call_fallback, "field 'nativeCallFallbackView'");
    // Here the field name differs from the id: the end call button is R.id.bt_voip_end_call, and
    // the same holds for bt_accept (bt_voip_incoming_answer) and bt_decline
    // (bt_voip_incoming_reject). Renaming a layout id therefore means editing these lines, not the
    // field.
    target.bt_progress_end_call = Utils.findRequiredViewAsType(source, R.id.bt_voip_end_call, "field 'bt_progress_end_call'", Button.class);
    target.bt_animation = Utils.findRequiredViewAsType(source, R.id.bt_animation, "field 'bt_animation'", Button.class);
    target.tv_voip_call_end_success_state = Utils.findRequiredViewAsType(source, R.id.tv_voip_call_end_success_state, "field 'tv_voip_call_end_success_state'", TextView.class);
    target.bt_end_native_call = Utils.findRequiredViewAsType(source, R.id.bt_end_native_call, "field 'bt_end_native_call'", Button.class);
    target.bt_busy_retry = Utils.findRequiredViewAsType(source, R.id.bt_busy_retry, "field 'bt_busy_retry'", Button.class);
    target.bt_dropped_retry = Utils.findRequiredViewAsType(source, R.id.bt_dropped_retry, "field 'bt_dropped_retry'", Button.class);
    target.tv_retry_dropped_call = Utils.findRequiredViewAsType(source, R.id.tv_retry_dropped_call, "field 'tv_retry_dropped_call'", TextView.class);
    target.bt_gsm_call = Utils.findRequiredViewAsType(source, R.id.bt_gsm_call, "field 'bt_gsm_call'", Button.class);
    target.bt_accept = Utils.findRequiredViewAsType(source, R.id.bt_voip_incoming_answer, "field 'bt_accept'", Button.class);
    target.bt_decline = Utils.findRequiredViewAsType(source, R.id.bt_voip_incoming_reject, "field 'bt_decline'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Checking the local copy first makes a second unbind fail with IllegalStateException rather
    // than a NullPointerException on the first field assignment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ringingView = null;
    target.incomingView = null;
    target.inProgressView = null;
    target.busyView = null;
    target.droppedView = null;
    target.endedView = null;
    target.nativeCallFallbackView = null;
    target.bt_progress_end_call = null;
    target.bt_animation = null;
    target.tv_voip_call_end_success_state = null;
    target.bt_end_native_call = null;
    target.bt_busy_retry = null;
    target.bt_dropped_retry = null;
    target.tv_retry_dropped_call = null;
    target.bt_gsm_call = null;
    target.bt_accept = null;
    target.bt_decline = null;

    // Dropping the target last leaves the binder with no reference to the fragment.
    this.target = null;
  }
}
