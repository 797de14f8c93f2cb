/*
 * Fragment that shows the call action buttons for each visual call state and turns taps into call
 * actions. VoiceCallActionsPresenter drives it through Listener callbacks, chiefly setButtonState,
 * which shows the panel matching the state, plus the retry, redial, close, chat and fallback
 * prompts. Taps go either to the presenter (answer, decline, hang up) or to VisualCallStateMachine
 * (retry, idle), and the GSM button also runs RetryCallUseCase with the phone given through
 * setPhone. The end-call transition hands a translate animation to the animation controller, and
 * onAnimationEnd then hides the timer and plays the shared exit animation.
 */
package com.elrefen.messenger.voip.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;
import com.elrefen.messenger.voip.VisualCallStateMachine;
import com.elrefen.messenger.service.voip.VoipModule;
import com.elrefen.messenger.voip.VoiceCallModule;
import com.elrefen.messenger.voip.domain.LastCallInfoData;
import com.elrefen.messenger.voip.ui.presenter.VoiceCallActionsPresenter;
import com.elrefen.messenger.voip.ui.presenter.VoiceCallActionsPresenter.CallActionButtonsUiState;

import javax.inject.Inject;

import unnamed.ActivityComponent;
import unnamed.BaseFragment;
import unnamed.CallButtonAnimationController;
import unnamed.CallEventTracker;
import unnamed.CallStateTracker;
import unnamed.ComponentBuilder;
import unnamed.PhoneViewFactory;
import unnamed.RetryCallUseCase;
import com.elrefen.messenger.voip.ui.fragment.VoipLogger;

public class VoiceCallActionsFragment extends BaseFragment
    implements View.OnClickListener, VoiceCallActionsPresenter.Listener,
    CallButtonAnimationController.Listener {

  @Inject public CallEventTracker callEventTracker;
  public CallStateTracker callStateTracker;
  @Inject public RetryCallUseCase retryCallUseCase;
  @Inject public PhoneViewFactory phoneViewFactory;
  @Inject public VisualCallStateMachine visualStateMachine;
  @Inject public VoiceCallActionsPresenter presenter;
  @Inject public CallButtonAnimationController animationController;

  private Phone phone;

  @BindView(R.id.bt_voip_end_call) protected Button bt_progress_end_call;

  @BindView(R.id.bt_end_native_call) protected Button bt_end_native_call;

  @BindView(R.id.ll_state_in_progress) protected View inProgressView;

  @BindView(R.id.ll_state_ringing) protected View ringingView;

  @BindView(R.id.bt_busy_retry) protected Button bt_busy_retry;

  @BindView(R.id.bt_dropped_retry) protected Button bt_dropped_retry;

  @BindView(R.id.bt_gsm_call) protected Button bt_gsm_call;

  @BindView(R.id.tv_voip_call_end_success_state) protected TextView tv_voip_call_end_success_state;

  @BindView(R.id.tv_retry_dropped_call) protected TextView tv_retry_dropped_call;

  @BindView(R.id.ll_state_busy) protected View busyView;

  @BindView(R.id.ll_state_dropped) protected View droppedView;

  @BindView(R.id.ll_state_incoming_call) protected View incomingView;
  @BindView(R.id.ll_state_ended) protected View endedView;
  @BindView(R.id.bt_voip_incoming_reject) protected Button bt_decline;
  @BindView(R.id.bt_voip_incoming_answer) protected Button bt_accept;

  @BindView(R.id.ll_state_native_call_fallback) protected View nativeCallFallbackView;

  @BindView(R.id.bt_animation) protected Button bt_animation;

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs after onCreateView has made this fragment the presenter's listener, so the state
    // machine gets a presenter whose listener is already in place.
    visualStateMachine.setActionsPresenter(presenter);
    // Paired with removeListener in onDestroy; without that removal the controller would keep this
    // fragment registered after it is destroyed.
    animationController.addListener(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // The layout's root must be a ViewAnimator, or this cast throws ClassCastException.
    ViewAnimator root = (ViewAnimator) inflater.inflate(R.layout.fragment_voice_call_actions, container, false);
    presenter.setListener(this);
    return root;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    VoipLogger.debug("VoiceCallActionsFragment", "onDestroy");
    animationController.removeListener(this);
  }

  @Override protected void onFragmentReady() {
    // Only these seven buttons get this fragment as their click listener; bt_animation has none.
    bt_progress_end_call.setOnClickListener(this);
    bt_busy_retry.setOnClickListener(this);
    bt_dropped_retry.setOnClickListener(this);
    bt_accept.setOnClickListener(this);
    bt_decline.setOnClickListener(this);
    bt_gsm_call.setOnClickListener(this);
    bt_end_native_call.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.bt_voip_end_call:
        VoipLogger.verbose("VoiceCallActionsFragment", " - End call.");
        endCall();
        break;
      case R.id.bt_busy_retry:
        // The exit animation starts on the tapped button before the state machine is asked to
        // retry the last call.
        playExitAnimation(bt_busy_retry);
        VoipLogger.verbose("VoiceCallActionsFragment", " - Retry.");
        retryVoipCall();
        break;
      case R.id.bt_voip_incoming_reject:
        declineCall();
        break;
      case R.id.bt_voip_incoming_answer:
        // Disabled at once so repeated taps cannot send a second accept; resetButtons turns it
        // back on.
        v.setEnabled(false);
        acceptCall();
        break;
      case R.id.bt_gsm_call:
        VoipLogger.verbose("VoiceCallActionsFragment", " - Gsm Call.");
        // The retry use case is built with the current phone before the state machine is asked to
        // go idle; phone is whatever setPhone last stored and is null if setPhone was never
        // called.
        retryCall();
        startGsmCall();
        break;
      case R.id.bt_dropped_retry:
        playExitAnimation(bt_dropped_retry);
        VoipLogger.verbose("VoiceCallActionsFragment", " - Dropped.");
        retryVoipCall();
        break;
      case R.id.bt_end_native_call:
        VoipLogger.verbose("VoiceCallActionsFragment", " - End Native Call.");
        endCall();
        closeScreen();
        break;
    }
  }

  @Override protected ActivityComponent<VoiceCallActionsFragment> createComponent(
      ComponentBuilder componentBuilder) {
    return componentBuilder.plus(new VoiceCallModule(), new VoipModule());
  }

  public interface VoiceCallSubcomponentProvider {
    VoiceCallSubcomponent voiceCallActionsSubcomponent();
  }

  public interface VoiceCallSubcomponent extends ActivityComponent<VoiceCallActionsFragment> {
  }

  @Override public void onCallCompleted() {
    tv_voip_call_end_success_state.setVisibility(View.VISIBLE);
  }

  /**
   * showRetryPrompt and showRedialButton swap the same pair: this one shows the dropped-call retry
   * with its text and hides the mobile-network button, and showRedialButton does the reverse.
   */
  @Override public void showRetryPrompt() {
    bt_dropped_retry.setVisibility(View.VISIBLE);
    tv_retry_dropped_call.setText(getString(R.string.voip_retry_dropped_call));

    bt_gsm_call.setVisibility(View.GONE);
  }

  @Override public void showRedialButton() {
    bt_dropped_retry.setVisibility(View.GONE);

    tv_retry_dropped_call.setText(getString(R.string.voip_call_with_mobile_network));

    bt_gsm_call.setVisibility(View.VISIBLE);
  }

  @Override public void showCloseButton() {
    bt_dropped_retry.setVisibility(View.GONE);

    bt_gsm_call.setVisibility(View.GONE);
    tv_retry_dropped_call.setVisibility(View.GONE);
  }

  private void acceptCall() {
    VoipLogger.verbose("VoiceCallActionsFragment", "acceptCall()");
    presenter.acceptCall();
  }

  private void declineCall() {
    VoipLogger.warning("VoiceCallActionsFragment", "declineCall()");
    presenter.hangUp();
  }

  private void retryCall() {
    retryCallUseCase.create(phone, getActivity(), LastCallInfoData.OriginCall.RETRY_BUTTON)
        .execute();
  }

  private void endCall() {
    presenter.hangUpViaChat();
  }

  private void startGsmCall() {
    visualStateMachine.requestIdle();
  }

  private void retryVoipCall() {
    visualStateMachine.retryLastCall();
  }

  @Override public void setCanRetry(boolean enable) {
    bt_busy_retry.setEnabled(enable);
    bt_dropped_retry.setEnabled(enable);
  }

  @Override public void setButtonState(CallActionButtonsUiState uiState) {
    // ringingView is visible in both RINGING_STATE and IN_PROGRESS_STATE, so an in-progress call
    // shows ringingView and inProgressView together. Every other panel matches exactly one state,
    // and a value matching none of these hides them all.
    ringingView.setVisibility(
        uiState == CallActionButtonsUiState.RINGING_STATE || uiState == CallActionButtonsUiState.IN_PROGRESS_STATE ? View.VISIBLE
            : View.GONE);
    incomingView.setVisibility(uiState == CallActionButtonsUiState.INCOMING_STATE ? View.VISIBLE
        : View.GONE);
    inProgressView.setVisibility(uiState == CallActionButtonsUiState.IN_PROGRESS_STATE ? View.VISIBLE
        : View.GONE);
    // The busy retry button follows BUSY_STATE on its own, in addition to busyView.
    bt_busy_retry.setVisibility(uiState == CallActionButtonsUiState.BUSY_STATE ? View.VISIBLE
        : View.GONE);
    busyView.setVisibility(uiState == CallActionButtonsUiState.BUSY_STATE ? View.VISIBLE : View.GONE);
    droppedView.setVisibility(uiState == CallActionButtonsUiState.DROPPED_STATE ? View.VISIBLE : View.GONE);
    endedView.setVisibility(uiState == CallActionButtonsUiState.ENDED_STATE ? View.VISIBLE : View.GONE);
    nativeCallFallbackView.setVisibility(
        uiState == CallActionButtonsUiState.NATIVE_CALL_FALLBACK ? View.VISIBLE : View.GONE);
  }

  @Override public void setPhone(Phone phone) {
    this.phone = phone;
  }

  @Override public void showNoChatControls() {
    bt_progress_end_call.setVisibility(View.VISIBLE);
  }

  @Override public void showNativeFallback() {
    bt_end_native_call.setVisibility(View.VISIBLE);
  }

  @Override public void showChatControls() {
    // The speaker is turned off before the end-call button animates away.
    visualStateMachine.setSpeakerOn(false);
    startEndCallAnimation();
  }

  private void startEndCallAnimation() {
    bt_progress_end_call.setVisibility(View.INVISIBLE);
    bt_animation.setVisibility(View.VISIBLE);
    // Deltas are the pixel distance from bt_animation to bt_progress_end_call: with the end-call
    // button at x 300 and bt_animation at x 100, the move is 200 px to the right.
    TranslateAnimation moveToCarousel = new TranslateAnimation(0,
        bt_progress_end_call.getX() - bt_animation.getX(),
        0,
        bt_progress_end_call.getY() - bt_animation.getY());
    moveToCarousel.setDuration(400);
    // fillAfter keeps bt_animation drawn at the end position until the exit animation takes over.
    moveToCarousel.setFillAfter(true);
    // The controller, not this fragment, receives this animation's events.
    moveToCarousel.setAnimationListener(animationController);
    bt_animation.startAnimation(moveToCarousel);
  }

  @Override public void onAnimationEnd() {
    visualStateMachine.hideTimer();
    // The layout is reset before the exit animation, so the button is no longer anchored below
    // another view or centered and sits on the bottom margin instead.
    resetEndCallButtonLayout();
    playExitAnimation(bt_animation);
  }

  private void resetEndCallButtonLayout() {
    RelativeLayout.LayoutParams params =
        (RelativeLayout.LayoutParams) bt_animation.getLayoutParams();
    // An anchor of 0 removes the rule, dropping the BELOW and CENTER_HORIZONTAL placement.
    params.addRule(RelativeLayout.BELOW, 0);
    params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
    params.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.voip_end_call_bottom_margin));
    bt_animation.setLayoutParams(params);
  }

  private void playExitAnimation(final Button button) {
    Animation moveUpAnimation =
        AnimationUtils.loadAnimation(getActivity(), R.anim.voip_move_up);
    Animation fadeOutAnimation =
        AnimationUtils.loadAnimation(getActivity(), R.anim.voip_fade_out);
    Animation endCallLayoutAnimation = AnimationUtils.loadAnimation(getActivity(),
        R.anim.voip_end_call_layout);
    // Forced to 400 ms, the same duration as the translate in startEndCallAnimation.
    endCallLayoutAnimation.setDuration(400);

    // Passing false lets each child keep the interpolator from its own resource.
    AnimationSet animationSet = new AnimationSet(false);
    animationSet.addAnimation(moveUpAnimation);
    animationSet.addAnimation(fadeOutAnimation);
    animationSet.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {
        // Whichever button was animated, the end of the set hides bt_animation and busyView rather
        // than the button passed in.
        bt_animation.setVisibility(View.GONE);
        busyView.setVisibility(View.GONE);
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });
    button.startAnimation(animationSet);

    // The end-call button animates at the same time as the exiting button on every call, including
    // the retry taps.
    bt_progress_end_call.startAnimation(endCallLayoutAnimation);
  }

  @Override public void resetButtons() {
    // Re-enables only the answer button disabled in onClick; other buttons keep their current
    // state.
    bt_accept.setEnabled(true);
  }
}
