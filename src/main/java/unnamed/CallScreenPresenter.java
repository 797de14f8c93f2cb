/*
 * The contract for driving the call screen: showing it, its video view and its call panel, naming
 * the remote party, and reflecting the audio route, mute state and call type while connecting or
 * in a call.
 */
package unnamed;

import com.elrefen.messenger.voip.VisualCallStateMachine.CallType;
import com.elrefen.xmpp.data.Jid;

/**
 * The call screen's call features (audio route, mute, filters) and its panels.
 */
public interface CallScreenPresenter {

  void show();

  void hide();

  void showVideoView();

  void hideVideoView();

  void showCallPanel();

  void hideCallPanel();

  void setRemoteJid(Jid remoteJid);

  void updateCallState(String deviceName, String deviceAddress, boolean speakerOn, CallType callType,
      boolean isCaller, boolean speakerEnabled);

  void showConnectingScreen(String deviceName, String deviceAddress, boolean speakerOn, CallType callType,
      boolean isCaller, boolean speakerEnabled);

  /**
   * Unlike updateAudioState, this also takes the call type and whether this side placed the call.
   */
  void updateAudioStateWithRoute(String deviceName, String deviceAddress, boolean speakerOn, boolean muted,
      CallType callType, boolean isCaller);

  void updateAudioState(String deviceName, String deviceAddress, boolean speakerOn, boolean muted);

  void clearScreen();

  void showRemoteName(String filterUrl);

  void hideTimer();
}
