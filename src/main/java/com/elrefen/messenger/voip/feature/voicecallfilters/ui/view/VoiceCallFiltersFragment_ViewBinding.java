/*
 * Binds and releases the four view fields of VoiceCallFiltersFragment. The constructor looks up
 * each id in the given root view and casts it. unbind nulls the same fields and can be called
 * once.
 */
package com.elrefen.messenger.voip.feature.voicecallfilters.ui.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrefen.messenger.R;
import com.elrefen.messenger.push2talk.ui.recording.AmplitudeFeedbackWave;

public class VoiceCallFiltersFragment_ViewBinding<T extends VoiceCallFiltersFragment> implements Unbinder {

  protected T target;

  public VoiceCallFiltersFragment_ViewBinding(T target, View source) {

    this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view has another type, and
        // names the field in the message.
        target.voiceCallFiltersViewPager = Utils.findRequiredViewAsType(source, R.id.filters_pager_container, "field 'voiceCallFiltersViewPager'", VoiceCallFiltersViewPager.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.filters_pager, "field 'viewPager'", ViewPager.class);
        target.tv_filter_name = Utils.findRequiredViewAsType(source, R.id.filter_name, "field 'tv_filter_name'", TextView.class);
        target.waveformView = Utils.findRequiredViewAsType(source, R.id.waveform_view, "field 'waveformView'", AmplitudeFeedbackWave.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.voiceCallFiltersViewPager = null;
        target.viewPager = null;
        target.tv_filter_name = null;
        target.waveformView = null;

    this.target = null;
  }
}
