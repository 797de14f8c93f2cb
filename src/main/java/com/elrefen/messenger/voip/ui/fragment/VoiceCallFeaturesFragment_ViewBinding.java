/*
 * Binds the eleven views of the voice call features layout to VoiceCallFeaturesFragment fields and
 * clears them in unbind. Five containers are bound as plain Views with findRequiredView. The mute,
 * speaker, dialer, filter, close-filter and recording controls are also checked against their
 * widget classes, so a layout that changes a control's type fails construction with an exception
 * naming the field. unbind may run only once; a second call throws.
 */
package com.elrefen.messenger.voip.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrefen.messenger.R;
import com.elrefen.messenger.ui.component.widget.ThreeStateToggleButton;

public class VoiceCallFeaturesFragment_ViewBinding<T extends VoiceCallFeaturesFragment> implements Unbinder {
  protected T target;

  public VoiceCallFeaturesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tb_mute = Utils.findRequiredViewAsType(source, R.id.bt_voip_mute, "field 'tb_mute'", ToggleButton.class);
    // This field must be a ThreeStateToggleButton, because the fragment calls its dropdown menu,
    // spinner and third-state methods.
    target.tb_speaker_bluetooth = Utils.findRequiredViewAsType(source, R.id.bt_voip_speaker_bluetooth, "field 'tb_speaker_bluetooth'", ThreeStateToggleButton.class);
    // The fragment only changes the visibility of these plain containers; its listeners go on the
    // typed controls.
    target.speaker_button_container = Utils.findRequiredView(source, R.id.speaker_view, "field 'speaker_button_container'");
    target.ib_dialer = Utils.findRequiredViewAsType(source, R.id.bt_voip_dialer, "field 'ib_dialer'", ImageButton.class);
    target.ib_filters = Utils.findRequiredViewAsType(source, R.id.ib_voip_filter, "field 'ib_filters'", ImageButton.class);
    target.ib_close_filters = Utils.findRequiredViewAsType(source, R.id.ib_close_filters, "field 'ib_close_filters'", ImageButton.class);
    target.dialer_button_container = Utils.findRequiredView(source, R.id.dialer_view, "field 'dialer_button_container'");
    target.filter_button_container = Utils.findRequiredView(source, R.id.filters_view, "field 'filter_button_container'");
    target.close_filters_container = Utils.findRequiredView(source, R.id.close_filters_view, "field 'close_filters_container'");
    // Binding tb_call_saving as a ToggleButton is what lets setCallSavingChecked set its checked
    // state.
    target.tb_call_saving = Utils.findRequiredViewAsType(source, R.id.tb_call_saving, "field 'tb_call_saving'", ToggleButton.class);
    target.call_saving_button_container = Utils.findRequiredView(source, R.id.call_saving_view, "field 'call_saving_button_container'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb_mute = null;
    target.tb_speaker_bluetooth = null;
    target.speaker_button_container = null;
    target.ib_dialer = null;
    target.ib_filters = null;
    target.ib_close_filters = null;
    target.dialer_button_container = null;
    target.filter_button_container = null;
    target.close_filters_container = null;
    target.tb_call_saving = null;
    target.call_saving_button_container = null;

    // Nulling target last is what makes a second unbind throw.
    this.target = null;
  }
}
