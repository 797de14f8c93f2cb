/*
 * Presenter-driven screen that pages through voice call filters, tints its background with the
 * selected filter's colour, fades in and out, and draws an amplitude waveform. Lifecycle calls are
 * forwarded to VoiceCallFiltersPresenter, which answers through the FiltersView methods. Swipes
 * reach the presenter through onPageSelected. A selection that arrives before the adapter exists
 * waits in pendingPage until showFilters replays it.
 */
package com.elrefen.messenger.voip.feature.voicecallfilters.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.push2talk.ui.recording.AmplitudeFeedbackWave;
import com.elrefen.messenger.service.voip.VoipModule;
import com.elrefen.messenger.voip.VisualCallStateMachine;
import com.elrefen.messenger.voip.VoiceCallModule;

import java.util.List;

import unnamed.ActivityComponent;
import unnamed.BaseFragment;
import unnamed.ComponentBuilder;
import unnamed.FilterImageProvider;
import unnamed.ViewChecker;
import unnamed.VoiceCallFilter;
import unnamed.VoiceCallFiltersPagerAdapter;
import unnamed.VoiceCallFiltersPresenter;

public class VoiceCallFiltersFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener, VoiceCallFiltersPresenter.FiltersView {

  public FilterImageProvider filterImageProvider;
  public VoiceCallFiltersPresenter presenter;
  public VisualCallStateMachine visualCallStateMachine;

  @BindView(R.id.filters_pager_container) protected VoiceCallFiltersViewPager voiceCallFiltersViewPager;
  @BindView(R.id.filters_pager) protected ViewPager viewPager;
  @BindView(R.id.filter_name) protected TextView tv_filter_name;
  @BindView(R.id.waveform_view) protected AmplitudeFeedbackWave waveformView;

  /**
   * Position that selectFilter requested before any adapter existed; 0 means none, so a pending 0
   * is never replayed and the pager stays on its first item.
   */
  private int pendingPage = 0;

  private VoiceCallFiltersPagerAdapter pagerAdapter;

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Hands the presenter to the call state machine as timer controller; this runs after
    // onCreateView, where the presenter was attached.
    visualCallStateMachine.setTimerController(presenter);
    int color = getContext().getResources().getColor(R.color.debug_tab_indicator);
    setBackgroundColor(color);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_voice_call_filters, container, false);

    // Attached before onCreate so the presenter can already call back into this view.
    presenter.attachView(this);
    presenter.onCreate();
    return view;
  }

  @Override public void onResume() {
    super.onResume();
    presenter.onResume();
  }

  @Override public void onPause() {
    super.onPause();
    presenter.onPause();
  }

  @Override public void showFilters(List<VoiceCallFilter> filters) {
    pagerAdapter = new VoiceCallFiltersPagerAdapter(filters, getContext(), filterImageProvider);
    viewPager.setAdapter(pagerAdapter);
    // Keeps every page alive instead of recreating pages while paging, and clipChildren(false)
    // lets neighbouring pages draw outside the pager bounds.
    viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    viewPager.setClipChildren(false);

    if (pendingPage != 0) {
      selectFilter(pendingPage);
    }
  }

  @Override public void showView() {
    // The page listener is registered only while shown, so swipes during a fade-out or while
    // hidden are not reported to the presenter.
    viewPager.addOnPageChangeListener(this);
    fadeIn();
  }

  @Override public void hideView() {
    fadeOut();
    viewPager.removeOnPageChangeListener(this);
  }

  @Override public void onPageScrolled(int position, float positionOffset,
      int positionOffsetPixels) {
  }

  @Override public synchronized void onPageSelected(int position) {
    // pagerAdapter is used without a check, so showFilters must have run before paging is
    // reported.
    VoiceCallFilter filter = pagerAdapter.getFilter(position);
    presenter.onFilterSelected(position, filter);
  }

  @Override public void updateFilterName(int position) {
    String filterName = pagerAdapter.getFilterName(position);
    tv_filter_name.setText(filterName);
  }

  @Override public void onPageScrollStateChanged(int state) {
  }

  @Override public void onFilterPageSelected(int position) {
    int color = pagerAdapter.getFilterColor(position);
    setBackgroundColor(color);
    String filterSelectedText = pagerAdapter.getSelectedText(position);
    visualCallStateMachine.showRemoteName(filterSelectedText);
  }

  @Override public void selectFilter(int position) {
    if (pagerAdapter != null) {
      // The requested position is first mapped to a pager page, and that mapped value is used for
      // the text, the presenter and the pager.
      int offset = pagerAdapter.getPagePosition(position);
      String filterSelectedText = pagerAdapter.getSelectedText(offset);
      presenter.onFilterApplied(offset, filterSelectedText);

      // When the page changes and the listener is registered, this also reaches onPageSelected, so
      // the presenter hears both onFilterApplied and onFilterSelected.
      viewPager.setCurrentItem(offset);
    } else {
      pendingPage = position;
    }
  }

  @Override public void updateWaveform(int currentAmplitude, int previousAmplitude) {
    // Keeps the larger reading unless the current one is 0: current 7 and previous 5 give 7; 3 and
    // 5 give 5; 0 and 5 give 5.
    int amplitude = computeAmplitude(currentAmplitude, previousAmplitude);
    // Progress follows wall-clock milliseconds cast to int and moves on every call, even when the
    // amplitude is left unchanged.
    waveformView.setProgress((int) System.currentTimeMillis());
    if (amplitude > 0) {
      waveformView.setAmplitude(amplitude);
    }
  }

  @Override public void showWaveform() {
    waveformView.setVisibility(View.VISIBLE);
  }

  @Override public void hideWaveform() {
    waveformView.setVisibility(View.GONE);
  }

  private int computeAmplitude(int currentAmplitude, int previousAmplitude) {
    if (currentAmplitude == 0 || currentAmplitude <= previousAmplitude) {
      return previousAmplitude;
    } else {
      return currentAmplitude;
    }
  }

  private void fadeIn() {
    if (isViewValid(getView())) {
      getView().setAlpha(0f);
      getView().setVisibility(View.VISIBLE);
      // Clearing the listener drops any pending fadeOut end handler, which would otherwise hide
      // the view when this fade-in finishes.
      getView().animate().alpha(1.0f).setDuration(250).setListener(null);
    }
  }

  private void fadeOut() {
    if (isViewValid(getView())) {
      getView().animate().alpha(0.0f).setDuration(250).setListener(new AnimatorListenerAdapter() {
        @Override public void onAnimationEnd(Animator animator) {
          // Checked again because the view may have been destroyed during the 250 ms animation.
          if (isViewValid(getView())) {
            getView().setVisibility(View.GONE);
          }
        }
      });
    }
  }

  private boolean isViewValid(View view) {
    return ViewChecker.of(view).isValid();
  }

  private void setBackgroundColor(int color) {
    int[] gradientsColors = new int[3];
    gradientsColors[0] = color;
    gradientsColors[1] = color;
    // Alpha 200 of 255 goes on the last stop; BOTTOM_TOP puts the first colour at the bottom, so
    // 0xFF336699 fades to 0xC8336699 at the top.
    gradientsColors[2] = ColorUtils.setAlphaComponent(color, 200);

    GradientDrawable gradient =
        new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientsColors);
    voiceCallFiltersViewPager.setBackgroundDrawable(gradient);
  }

  @Override protected ActivityComponent<VoiceCallFiltersFragment> createComponent(
      ComponentBuilder builder) {
    return builder.plus(new VoiceCallModule(), new VoipModule());
  }

  public interface VoiceCallFiltersFragmentComponent
      extends ActivityComponent<VoiceCallFiltersFragment> {
  }

  public interface VoiceCallFiltersComponentProvider {
    VoiceCallFiltersFragmentComponent voiceCallFiltersComponent();
  }
}
