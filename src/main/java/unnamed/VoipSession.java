package unnamed;

import com.elrefen.messenger.service.voip.wrapper.VoipControllerState;
import com.elrefen.messenger.voip.constants.CallEndReason;
import com.elrefen.messenger.voip.constants.CallEndSubreason;

/**
 * The call the state machine drives: its current state, signalling and the broadcasts it sends.
 */
public interface VoipSession {

  void onEnterState();

  boolean useAlternateExpiration();

  void sendInitiate();

  void onInitiateAckReceived();

  void onCallConnected();

  void setCallId(String callId);

  boolean matchesCall(String sessionId);

  void setState(VoipControllerState state);

  boolean isActive();

  void sendBroadcast(String action);

  void endCallWithReason(CallEndReason callEndReason);

  void endCallWithReason(CallEndReason callEndReason, CallEndSubreason callEndSubreason);
}
