/*
 * The status-bar updates for each stage of a call: connecting, ringing, in progress, error and
 * cleared.
 */
package unnamed;

import com.elrefen.messenger.voip.VisualCallStateMachine.CallType;
import com.elrefen.messenger.voip.VisualCallStateMachineImpl.UICallState;

/**
 * The call screen's status bar: connection and call type.
 */
public interface CallStatusPresenter {

  void refreshChatStatus();

  void showStatus(boolean speakerEnabled, CallType callType);

  void showInProgressStatus(CallType callType);

  void showRingingStatus(CallType callType);

  void showConnectingStatus(boolean speakerEnabled, CallType callType);

  /**
   * Takes the UI call state itself rather than a call type, so the state picks the error shown.
   */
  void showErrorStatus(UICallState uiCallState);

  void clearStatus();
}
