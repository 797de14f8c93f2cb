package unnamed;

import com.elrefen.messenger.service.voip.wrapper.VoipControllerState;
import com.elrefen.voice.core.CallEvent;

/**
 * The call has ended and VoIP is disabled: the machine parks here; events find no call.
 */
public class CallEndedState extends VoipControllerState {

  public CallEndedState(VoipSession session, VoipDependencies dependencies) {
    super(session, dependencies);
  }

  @Override public void handleCurrentCallEvent(CallEvent callEvent, String sessionId) {
    logger.v("CallEndedState", "call ended, ignoring " + callEvent);
  }

  @Override public void handleOtherCallEvent(CallEvent callEvent, String sessionId) {
    logger.v("CallEndedState", "call ended, ignoring " + callEvent + " of " + sessionId);
  }

  @Override public void onCallEventProcessed(CallEvent callEvent, String sessionId) {
  }

  @Override public void handleRemoteTermination(CallEvent callEvent, String sessionId) {
    logger.v("CallEndedState", "remote termination after the end: " + callEvent);
  }

  @Override public VoipState getVoipState() {
    return VoipState.CALL_ENDED;
  }

  @Override public String toString() {
    return "CallEndedState";
  }
}
