/*
 * Provides the in-call control bar: mute, speaker or Bluetooth audio route, dialer, filters and
 * call recording. User input arrives through onClick and the route menu's onItemSelected, and is
 * forwarded to VoiceCallFeaturesPresenter; dialer and filter actions also go to
 * VisualCallStateMachine. The presenter answers through the FeaturesView setters, which show,
 * hide, enable or check the widgets. The speaker button's look is rebuilt from three flags each
 * time one of them changes or its menu opens. onCreateView registers this fragment as the
 * presenter's view, onActivityCreated passes the presenter to the state machine, and
 * onFragmentReady attaches the listeners.
 */
package com.elrefen.messenger.voip.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.ui.component.widget.ThreeStateToggleButton;
import com.elrefen.messenger.voip.VisualCallStateMachine;
import com.elrefen.messenger.service.voip.VoipModule;
import com.elrefen.messenger.voip.VoiceCallModule;
import com.elrefen.ui.feedback.FeedbackProvider;
import com.elrefen.ui.feedback.ToolTipView;

import unnamed.ActivityComponent;
import unnamed.BaseFragment;
import unnamed.ComponentBuilder;
import unnamed.ImageLoader;
import unnamed.ToolTip;
import unnamed.VoiceCallFeaturesPresenter;
import com.elrefen.messenger.voip.ui.fragment.VoipLogger;

public class VoiceCallFeaturesFragment extends BaseFragment
    implements View.OnClickListener, ThreeStateToggleButton.OnItemSelectedListener,
        ThreeStateToggleButton.OnMenuShowListener, VoiceCallFeaturesPresenter.FeaturesView {

  @BindView(R.id.bt_voip_mute) protected ToggleButton tb_mute;
  @BindView(R.id.bt_voip_speaker_bluetooth) protected ThreeStateToggleButton tb_speaker_bluetooth;
  @BindView(R.id.speaker_view) protected View speaker_button_container;
  @BindView(R.id.bt_voip_dialer) protected ImageButton ib_dialer;
  @BindView(R.id.ib_voip_filter) protected ImageButton ib_filters;
  @BindView(R.id.ib_close_filters) protected ImageButton ib_close_filters;
  @BindView(R.id.dialer_view) protected View dialer_button_container;
  @BindView(R.id.filters_view) protected View filter_button_container;
  @BindView(R.id.close_filters_view) protected View close_filters_container;
  @BindView(R.id.tb_call_saving) protected ToggleButton tb_call_saving;
  @BindView(R.id.call_saving_view) protected View call_saving_button_container;

  /**
   * None of these is assigned in this class. presenter is used from onCreateView on and
   * callStateMachine from onActivityCreated on. feedbackProvider is used only by
   * showFilterTooltip, and imageLoader only by setFilterIcon.
   */
  public VoiceCallFeaturesPresenter presenter;
  public ImageLoader imageLoader;
  public FeedbackProvider feedbackProvider;
  public VisualCallStateMachine callStateMachine;

  private ToolTip tooltip;

  /**
   * These three flags hold the speaker button state, so updateSpeakerButton can redraw the button
   * from all of them whenever any single setter runs.
   */
  private boolean speakerActive;
  private boolean thirdStateActive;
  private boolean spinnerActive;

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The presenter given to the state machine here was already bound to this view in
    // onCreateView.
    callStateMachine.setScreenPresenter(presenter);
  }

  @Override public View onCreateView(
      final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View rootView = inflater.inflate(R.layout.fragment_voice_call_features, container, false);
    presenter.setView(this);
    return rootView;
  }

  @Override public void onResume() {
    super.onResume();
    presenter.onResume();
  }

  @Override public void onClick(View button) {
    int id = button.getId();

    // Ids not listed here fall through and are ignored. A click on the speaker button toggles the
    // speaker, while a route choice from its menu comes through onItemSelected instead.
    switch (id) {
      case R.id.bt_voip_mute:
        VoipLogger.v("VoiceCallFeaturesFragment", " - Mute.");
        toggleMute();
        break;
      case R.id.bt_voip_dialer:
        VoipLogger.v("VoiceCallFeaturesFragment", " - Toggle dialer.");
        toggleDialer();
        break;
      case R.id.ib_voip_filter:
        VoipLogger.v("VoiceCallFeaturesFragment", " - Open Filters.");
        toggleFilters();
        break;
      case R.id.ib_close_filters:
        VoipLogger.v("VoiceCallFeaturesFragment", " - Close Filters.");
        closeFilters();
        break;
      case R.id.tb_call_saving:
        VoipLogger.v("VoiceCallFeaturesFragment", " - Record Call.");
        toggleRecording();
        break;
      case R.id.bt_voip_speaker_bluetooth:
        VoipLogger.v("VoiceCallFeaturesFragment", " - Toggle speaker.");
        toggleSpeaker();
        break;
    }
  }

  @Override public void onItemSelected(MenuItem item) {
    // Maps each entry of the voip_audio_route menu to a presenter route call; any other item is
    // ignored.
    switch (item.getItemId()) {
      case R.id.mi_audio_route_speaker:
        presenter.selectSpeakerRoute();
        break;
      case R.id.mi_audio_route_headset:
        presenter.selectHeadsetRoute();
        break;
      case R.id.mi_audio_route_bluetooth:
        presenter.selectBluetoothRoute();
        break;
    }
  }

  @Override protected void setUpDialpad() {
    // The route dropdown is inflated with the host activity's MenuInflater. The button is then
    // redrawn so it reflects whatever flags are already set.
    tb_speaker_bluetooth.inflateMenuDropDown(getActivity(), R.menu.voip_audio_route, getHostActivity().getMenuInflater());
    updateSpeakerButton();
  }

  @Override protected void onFragmentReady() {
    // This fragment is the click listener for all six controls, so the id switch in onClick
    // decides the action. The speaker button also reports route selections and menu-open events to
    // this fragment.
    tb_mute.setOnClickListener(this);
    tb_speaker_bluetooth.setOnClickListener(this);
    ib_dialer.setOnClickListener(this);
    ib_filters.setOnClickListener(this);
    ib_close_filters.setOnClickListener(this);
    tb_call_saving.setOnClickListener(this);
    tb_speaker_bluetooth.setOnItemSelectedListener(this);
    tb_speaker_bluetooth.setOnClickListener(this);
    tb_speaker_bluetooth.setOnMenuShowListener(this);
  }

  @Override
  public void showFilterTooltip() {
    // A tooltip is built only while the fragment is attached and no earlier tooltip is still
    // showing, so repeated calls do not stack tooltips.
    if (isAttached() &&
         (tooltip == null || !tooltip.isShowing())) {
      tooltip = feedbackProvider
              .showToolTipForResId(ib_filters, R.string.voip_filters_tooltip)
              .withListener(new ToolTipView.ToolTipListener() {
                @Override public void onToolTipClicked(ToolTipView toolTip) {
                  // Tapping the tooltip opens the filters, and toggleFilters also marks the
                  // tooltip as seen.
                  toggleFilters();
                }

                @Override public void onCloseClicked(ToolTipView toolTip) {
                  // Closing the tooltip only records it as seen; the filters are left as they are.
                  presenter.markFilterTooltipSeen();
                }
            })
          .show();
    }
  }

  @Override
  public void hideFilterTooltip() {
    // Does nothing if no tooltip has been shown yet.
    if (tooltip != null) tooltip.hide();
  }

  @Override public void setCallSavingChecked(boolean checked) {
    tb_call_saving.setChecked(checked);
  }

  @Override public void setFilterIconDefault() {
    if (isAttached()){
      // Resets the filter button to the bundled placeholder, the same drawable setFilterIcon uses
      // for an empty URL.
      Drawable drawable =
          getContext().getResources().getDrawable(
              R.drawable.voip_filter_placeholder);

      ib_filters.setImageDrawable(drawable);
    };
  }

  @Override public void setDialerEnabled(boolean isEnabled) {
    ib_dialer.setEnabled(isEnabled);
  }

  @Override public void showDialer() {
    dialer_button_container.setVisibility(View.VISIBLE);
  }

  @Override public void hideDialer() {
    dialer_button_container.setVisibility(View.GONE);
  }

  @Override public void setFilterEnabled(boolean isEnabled) {
    ib_filters.setEnabled(isEnabled);
  }

  @Override public void showFilters() {
    filter_button_container.setVisibility(View.VISIBLE);
  }

  @Override public void hideFilters() {
    filter_button_container.setVisibility(View.GONE);
  }

  @Override public void showCloseFilters() {
    close_filters_container.setVisibility(View.VISIBLE);
  }

  @Override public void hideCloseFilters() {
    close_filters_container.setVisibility(View.GONE);
  }

  @Override public void setFilterIcon(String filterUrl) {
    if (isAttached()) {
      Context context = getContext();
      Drawable placeholder = context.getResources().getDrawable(R.drawable.voip_filter_placeholder);
      // The placeholder's minimum width and height are passed to resize, so a remote icon is
      // requested at the placeholder's size.
      int width = placeholder.getMinimumWidth();
      int height = placeholder.getMinimumHeight();
      // An empty URL shows the placeholder directly and skips the loader.
      if (filterUrl.isEmpty()) {
        ib_filters.setImageDrawable(placeholder);
      } else {
        imageLoader.loadWithContext(context, filterUrl)
            .resize(width, height)
            .centerCrop()
            .onlyScaleDown()
            .placeholder(placeholder)
            .into(ib_filters);
      }
    }
  }

  @Override public void setMuteChecked(boolean value) {
    tb_mute.setChecked(value);
  }

  @Override public void setMuteEnabled(boolean isEnabled) {
    tb_mute.setEnabled(isEnabled);
  }

  @Override public void showMute() {
    tb_mute.setVisibility(View.VISIBLE);
  }

  @Override public void hideMute() {
    tb_mute.setVisibility(View.GONE);
  }

  @Override public void showSpeaker() {
    speaker_button_container.setVisibility(View.VISIBLE);
  }

  @Override public void hideSpeaker() {
    speaker_button_container.setVisibility(View.GONE);
  }

  @Override public void setSpeakerEnabled(boolean isEnabled) {
    tb_speaker_bluetooth.setEnabled(isEnabled);
  }

  @Override public void showCallSaving() {
    call_saving_button_container.setVisibility(View.VISIBLE);
  }

  @Override public void hideCallSaving() {
    call_saving_button_container.setVisibility(View.GONE);
  }

  @Override public void setCallSavingEnabled(boolean isEnabled) {
    tb_call_saving.setEnabled(isEnabled);
  }

  @Override public void onMenuShow() {
    // Redraws the button from the current flags each time its route menu is shown.
    updateSpeakerButton();
  }

  @Override public void setThirdStateActive(boolean thirdStateActive) {
    this.thirdStateActive = thirdStateActive;
    updateSpeakerButton();
  }

  @Override public void setSpinnerActive(boolean spinnerActive) {
    this.spinnerActive = spinnerActive;

    // Turning the spinner off also clears the third state, so the button's checked state then
    // follows speakerActive alone. For example, with speaker false and third true,
    // setSpinnerActive(false) leaves the button unchecked, with no spinner and no third state.
    if (!spinnerActive) {
      setThirdStateActive(false);
    }

    updateSpeakerButton();
  }

  @Override public void setSpeakerActive(boolean speakerActive) {
    this.speakerActive = speakerActive;
    updateSpeakerButton();
  }

  private void updateSpeakerButton() {
    // The button counts as checked in either the speaker or the third state. With speakerActive
    // false and thirdStateActive true it is still checked, and setThird(true) is applied as well.
    tb_speaker_bluetooth.setChecked(speakerActive || thirdStateActive);
    tb_speaker_bluetooth.setSpinner(spinnerActive);
    tb_speaker_bluetooth.setThird(thirdStateActive);
  }

  private void toggleRecording() {
    presenter.toggleRecording();
  }

  /**
   * The state machine shows the overlay before the presenter toggles the dialer.
   */
  private void toggleDialer() {
    callStateMachine.showOverlay();
    presenter.toggleDialer();
  }

  /**
   * The presenter opens the filters first, then the state machine shows them, and then the tooltip
   * is marked seen. This means opening filters from either the button or the tooltip counts as
   * having seen it.
   */
  private void toggleFilters() {
    presenter.openFilters();
    callStateMachine.showFilters();
    presenter.markFilterTooltipSeen();
  }

  /**
   * Closing filters also tells the state machine to hide them.
   */
  private void closeFilters() {
    presenter.closeFilters();
    callStateMachine.hideFilters();
  }

  private void toggleSpeaker() {
    presenter.toggleSpeaker();
  }

  private void toggleMute() {
    presenter.toggleMute();
  }

  @Override
  protected ActivityComponent<VoiceCallFeaturesFragment> createComponent(ComponentBuilder componentBuilder) {
    // Uses the same VoiceCallModule and VoipModule pair as the detail fragment.
    return componentBuilder.plus(new VoiceCallModule(), new VoipModule());
  }

  /**
   * Gives access to a FeaturesSubcomponent, which adds nothing to
   * ActivityComponent<VoiceCallFeaturesFragment>.
   */
  public interface FeaturesComponent {
    VoiceCallFeaturesFragment.FeaturesSubcomponent getSubcomponent();
  }

  public interface FeaturesSubcomponent extends ActivityComponent<VoiceCallFeaturesFragment> {
  }
}
