/*
 * Shows the call-action buttons: a ViewAnimator flips between a call page and a dialer page, and
 * the start and end buttons forward to the presenter or send a hang-up intent. The host sets a
 * KeypadListener that supplies the typed number, is cleared after a call starts, hides views and
 * takes refresh requests. setUpDialpad picks the page from buttonsMode, so a mode set after it
 * runs does not change the page. The presenter switches which start button is visible through
 * showGsmMode and showVoipMode, and setChatUser supplies the user whose jid goes into the hang-up
 * intent.
 */
package com.elrefen.messenger.voip.feature.dialer.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import com.elrefen.messenger.R;
import com.elrefen.messenger.ui.component.widget.CenteredIconButton;
import com.elrefen.messenger.voip.ui.component.CallUIMode;

import unnamed.ActivityComponent;
import unnamed.AlbumsListModule;
import unnamed.BaseFragment;
import unnamed.CallActionPresenter;
import unnamed.ChatUser;
import unnamed.ComponentBuilder;
import unnamed.DialerHelper;
import unnamed.IntentSender;
import unnamed.KeypadListener;
import unnamed.NativeCallLauncher;

public class CallActionDialerFragment extends BaseFragment
    implements View.OnClickListener, CallActionPresenter.ViewContract {

  public CallActionPresenter presenter;

  public IntentSender intentSender;
  public DialerHelper dialerHelper;
  public NativeCallLauncher nativeCallLauncher;

  private ViewAnimator viewAnimator;
  /**
   * Null until showDialerMode or showCallMode runs; only setUpDialpad reads it.
   */
  private ButtonsMode buttonsMode;
  private CenteredIconButton startVoipCallButton;
  private CenteredIconButton startGsmCallButton;
  private CenteredIconButton endCallButton;
  private KeypadListener actionListener;
  private ChatUser chatUser;
  private View dialerContainer;
  /**
   * Starts in VOZ_DIGITAL; applyCallUiMode records every new mode here even while the fragment is
   * not added, though the buttons change only when it is.
   */
  private final CallUIMode callUiMode = new CallUIMode(CallUIMode.Mode.VOZ_DIGITAL);

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // With retain off, the fragment is destroyed and recreated along with its activity on
    // configuration changes.
    setRetainInstance(false);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    // The layout root is the ViewAnimator itself; its children are the pages indexed by showPage.
    viewAnimator = (ViewAnimator) inflater.inflate(R.layout.fragment_call_action_dialer, container, false);
    presenter.attachView(this);

    return viewAnimator;
  }

  @Override protected void setUpDialpad() {
    startVoipCallButton = (CenteredIconButton) viewAnimator.
        findViewById(R.id.bt_voip_start_call_option_on);

    startGsmCallButton = (CenteredIconButton) viewAnimator.
        findViewById(R.id.bt_voip_start_call_option_off);

    endCallButton = (CenteredIconButton) viewAnimator.findViewById(R.id.bt_voip_end_call);
    dialerContainer = viewAnimator.findViewById(R.id.rl_dialer);

    // Page 0 is call mode and page 1 the dialer; with buttonsMode still null neither branch runs
    // and the animator keeps its default child.
    if (buttonsMode == ButtonsMode.CALL_MODE) {
      showPage(0);
    } else if (buttonsMode == ButtonsMode.DIALER_MODE) {
      showPage(1);
    }
  }

  @Override protected void onFragmentReady() {
    // Needs setUpDialpad to have filled these four fields; clicks on dialerContainer match no case
    // in onClick and produce no action.
    endCallButton.setOnClickListener(this);
    startVoipCallButton.setOnClickListener(this);
    startGsmCallButton.setOnClickListener(this);
    dialerContainer.setOnClickListener(this);
  }

  @Override public void onResume() {
    super.onResume();
    presenter.onResume();
  }

  @Override public void onPause() {
    super.onPause();
    presenter.onPause();
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.bt_voip_end_call:
        // The intent goes out only when a chat user is set, but hideViews runs either way;
        // actionListener must have been set before any click.
        sendVoipAction("com.elrefen.android.client.voip.VoipActionIntent.HANG_UP");
        actionListener.hideViews();
        break;
      case R.id.bt_voip_start_call_option_on:
        startVoipCall();
        break;
      case R.id.bt_voip_start_call_option_off:
        startGsmCall();
        break;
    }
  }

  @Override public void setActionListener(KeypadListener actionListener) {
    this.actionListener = actionListener;
  }

  public void showDialerMode() {
    setButtonsMode(ButtonsMode.DIALER_MODE);
    presenter.onDialerModeShown();
  }

  public void showCallMode() {
    setButtonsMode(ButtonsMode.CALL_MODE);
    presenter.onCallModeShown();
  }

  private void sendVoipAction(String action) {
    // Without a chat user nothing is sent; the intent carries only the action and the user's jid
    // under extra_chat_user_jid.
    if (chatUser != null) {
      Intent intent = new Intent();
      intent.setAction(action);
      intent.putExtra("extra_chat_user_jid", chatUser.getJid());
      intentSender.send(intent);
    }
  }

  private void showPage(int page) {
    viewAnimator.setDisplayedChild(page);
  }

  private void setButtonsMode(ButtonsMode buttonsMode) {
    this.buttonsMode = buttonsMode;
  }

  private void startVoipCall() {
    // The number is read from the listener, handed to the presenter, and only then cleared from
    // the display.
    String number = actionListener.getPhoneNumber();
    presenter.startVoipCall(number);
    actionListener.clearNumber();
  }

  private void startGsmCall() {
    String phoneNumber = actionListener.getPhoneNumber();
    presenter.startGsmCall(phoneNumber);
    actionListener.clearNumber();
  }

  private void applyCallUiMode(CallUIMode.Mode newMode) {
    callUiMode.setMode(newMode);
    // Buttons are touched only while attached; a mode matching neither branch leaves both
    // visibilities unchanged.
    if (isAdded()) {
      if (CallUIMode.Mode.VOZ_DIGITAL.equals(newMode)) {
        startGsmCallButton.setVisibility(View.GONE);
        startVoipCallButton.setVisibility(View.VISIBLE);
      } else if (CallUIMode.Mode.GSM.equals(newMode)) {
        startGsmCallButton.setVisibility(View.VISIBLE);
        startVoipCallButton.setVisibility(View.GONE);
      }
    }
  }

  @Override public void showGsmMode() {
    applyCallUiMode(CallUIMode.Mode.GSM);
  }

  /**
   * Forwarded to the host; DialerActivity only marks the display fragment so it refreshes on its
   * next onResume.
   */
  @Override public void onRefreshRequested() {
    actionListener.requestRefresh();
  }

  @Override public void showVoipMode() {
    applyCallUiMode(CallUIMode.Mode.VOZ_DIGITAL);
  }

  @Override public void hideView() {
    // Hides the whole animator, covering both pages at once.
    viewAnimator.setVisibility(View.GONE);
  }

  @Override protected ActivityComponent<CallActionDialerFragment> createComponent(
      ComponentBuilder componentBuilder) {
    return componentBuilder.plus(new AlbumsListModule(getActivity()));
  }

  @Override public void setChatUser(ChatUser chatUser) {
    this.chatUser = chatUser;
  }

  public interface CallActionComponent {

    CallActionSubcomponent callActionSubcomponent();
  }

  public static interface CallActionSubcomponent extends ActivityComponent<CallActionDialerFragment> {
  }

  /**
   * Stored by showDialerMode and showCallMode and turned into a page index by setUpDialpad.
   */
  public enum ButtonsMode {
    DIALER_MODE,
    CALL_MODE
  }
}
