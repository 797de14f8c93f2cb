/*
 * Drives the call screen's feature buttons from the call state callbacks. It sends the user's taps
 * to the VoIP service as broadcasts whose action is ACTION followed by a command name. Its only
 * state is inProgress, dialerOpen and saving. enable and toggleDialer combine the first two so
 * that the dialer and filters work only while the call is in progress and the dialer is closed.
 * setView must come before any other call, since every method writes to the view.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.audio.BluetoothSystemAndroid;
import com.elrefen.messenger.voip.VisualCallStateMachine.CallType;
import com.elrefen.xmpp.data.Jid;

import javax.inject.Inject;

/**
 * The call's feature buttons: mute, speaker and audio route, dialer, filters and call saving. They
 * are enabled once the call is in progress; taps go to the VoIP service as its UI actions.
 */
public class VoiceCallFeaturesPresenter implements CallScreenPresenter {

  /**
   * Each command name is appended to this prefix, e.g. the prefix followed by TOGGLE_MUTE for the
   * mute button.
   */
  private static final String ACTION = "com.elrefen.android.client.voip.VoipActionIntent.";
  /**
   * Key in the private voip_call_screen preferences; once true, the filter tooltip is not shown
   * again.
   */
  private static final String TOOLTIP_SEEN = "voip_filter_tooltip_seen";

  /** The feature buttons' view. */
  public interface FeaturesView {

    void showFilterTooltip();

    void hideFilterTooltip();

    void setCallSavingChecked(boolean checked);

    void setFilterIconDefault();

    void setDialerEnabled(boolean isEnabled);

    void showDialer();

    void hideDialer();

    void setFilterEnabled(boolean isEnabled);

    void showFilters();

    void hideFilters();

    void showCloseFilters();

    void hideCloseFilters();

    void setFilterIcon(String filterUrl);

    void setMuteChecked(boolean value);

    void setMuteEnabled(boolean isEnabled);

    void showMute();

    void hideMute();

    void showSpeaker();

    void hideSpeaker();

    void setSpeakerEnabled(boolean isEnabled);

    void showCallSaving();

    void hideCallSaving();

    void setCallSavingEnabled(boolean isEnabled);

    void setThirdStateActive(boolean thirdStateActive);

    void setSpinnerActive(boolean spinnerActive);

    void setSpeakerActive(boolean speakerActive);
  }

  private final ReceiverRegistry broadcaster;
  private final BluetoothSystemAndroid audioSystem;
  private final SharedPreferences preferences;
  private FeaturesView view;
  private boolean inProgress;
  /**
   * True while the dialer is open; the filter button is then disabled.
   */
  private boolean dialerOpen;
  /**
   * Kept only here: toggleRecording flips it and the checkbox follows.
   */
  private boolean saving;

  @Inject
  public VoiceCallFeaturesPresenter(@ForApplication Context context, ReceiverRegistry broadcaster,
      BluetoothSystemAndroid audioSystem) {
    this.broadcaster = broadcaster;
    this.audioSystem = audioSystem;
    // Kept across calls and app restarts, so a dismissed tooltip stays dismissed.
    this.preferences = context.getSharedPreferences("voip_call_screen", Context.MODE_PRIVATE);
  }

  public void setView(FeaturesView view) {
    this.view = view;
  }

  public void onResume() {
    // Reads speaker and mute state straight from the audio system, not from the last callback.
    showAudio(audioSystem.isSpeakerOn(), audioSystem.isMuted());
    view.setFilterIconDefault();
    // inProgress survives a pause, so a resumed screen gets its buttons as the last state callback
    // left them.
    enable(inProgress);
  }

  private void send(String action) {
    broadcaster.send(new Intent(ACTION + action));
  }

  private void enable(boolean enabled) {
    // Recorded so that toggleDialer, updateAudioState and onResume can use it later.
    inProgress = enabled;
    view.setMuteEnabled(enabled);
    view.setDialerEnabled(enabled && !dialerOpen);
    view.setFilterEnabled(enabled && !dialerOpen);
    view.setCallSavingEnabled(enabled);
    // The speaker stays usable even before the call is in progress; only clearScreen turns it off.
    view.setSpeakerEnabled(true);
  }

  private void showAudio(boolean speakerOn, boolean muted) {
    // The route spinner is active when a bluetooth headset is available; the third state follows
    // whether SCO is on.
    view.setSpinnerActive(audioSystem.isBluetoothHeadsetAvailable());
    view.setThirdStateActive(audioSystem.isScoOn());
    view.setSpeakerActive(speakerOn);
    view.setMuteChecked(muted);
  }

  public void toggleMute() {
    send("TOGGLE_MUTE");
  }

  public void toggleSpeaker() {
    send("TOGGLE_SPEAKER");
  }

  public void selectSpeakerRoute() {
    send("SET_SPEAKER_OM");
  }

  public void selectHeadsetRoute() {
    // The headset route takes two commands, bluetooth off and then speaker off, sent in that
    // order.
    send("SET_BLUETOOTH_OFF");
    send("SET_SPEAKER_OFF");
  }

  public void selectBluetoothRoute() {
    send("SET_BLUETOOTH_ON");
  }

  /** The dialer and the filters share the screen: while the dialer is open the filters are off. */
  public void toggleDialer() {
    dialerOpen = !dialerOpen;
    // Only the filter button follows the dialer here; the dialer button's own enabled state is
    // left as it was.
    view.setFilterEnabled(inProgress && !dialerOpen);
  }

  public void openFilters() {
    view.hideFilters();
    view.showCloseFilters();
  }

  public void closeFilters() {
    view.hideCloseFilters();
    view.showFilters();
  }

  public void markFilterTooltipSeen() {
    // apply sets the in-memory value at once, so the next updateAudioStateWithRoute already skips
    // the tooltip.
    preferences.edit().putBoolean(TOOLTIP_SEEN, true).apply();
    view.hideFilterTooltip();
  }

  public void toggleRecording() {
    saving = !saving;
    view.setCallSavingChecked(saving);
  }

  @Override public void show() {
    view.showMute();
    view.showSpeaker();
    view.showDialer();
    view.showFilters();
    view.showCallSaving();
  }

  @Override public void hide() {
    view.hideMute();
    view.hideSpeaker();
    view.hideDialer();
    view.hideFilters();
    view.hideCallSaving();
  }

  @Override public void showVideoView() {
    view.hideFilters();
  }

  @Override public void hideVideoView() {
    view.showFilters();
  }

  @Override public void showCallPanel() {
    view.showDialer();
  }

  @Override public void hideCallPanel() {
    view.hideDialer();
  }

  @Override public void setRemoteJid(Jid remoteJid) {
    // The features are the same whoever the other party is.
  }

  @Override public void updateCallState(String deviceName, String deviceAddress, boolean speakerOn,
      CallType callType, boolean isCaller, boolean speakerEnabled) {
    // Any state before the call is in progress disables the features and shows the call unmuted.
    enable(false);
    showAudio(speakerOn, false);
  }

  @Override public void showConnectingScreen(String deviceName, String deviceAddress, boolean speakerOn,
      CallType callType, boolean isCaller, boolean speakerEnabled) {
    // Connecting shows the same buttons as the other states before the call is in progress.
    updateCallState(deviceName, deviceAddress, speakerOn, callType, isCaller, speakerEnabled);
  }

  /** In progress: every feature is on; filters are offered once, with a tooltip, on an app-to-app call. */
  @Override public void updateAudioStateWithRoute(String deviceName, String deviceAddress, boolean speakerOn,
      boolean muted, CallType callType, boolean isCaller) {
    enable(true);
    showAudio(speakerOn, muted);
    // An APP_TO_APP call with the flag unset shows the tooltip on every such callback; any other
    // call type, or the flag set, shows none.
    if (callType == CallType.APP_TO_APP && !preferences.getBoolean(TOOLTIP_SEEN, false)) {
      view.showFilterTooltip();
    }
  }

  /** Also what the state machine tells when the keypad closes (hideOverlay): the filters are on again. */
  @Override public void updateAudioState(String deviceName, String deviceAddress, boolean speakerOn,
      boolean muted) {
    showAudio(speakerOn, muted);
    // Marks the dialer closed, so the next toggleDialer opens it again.
    dialerOpen = false;
    view.setFilterEnabled(inProgress);
  }

  @Override public void clearScreen() {
    enable(false);
    // Must come after enable(false), which would otherwise leave the speaker enabled.
    view.setSpeakerEnabled(false);
    view.hideCloseFilters();
    view.hideFilterTooltip();
  }

  @Override public void showRemoteName(String filterUrl) {
    // The given URL becomes the filter button's icon.
    view.setFilterIcon(filterUrl);
  }

  @Override public void hideTimer() {
    // Here it only hides the filter button.
    view.hideFilters();
  }
}
