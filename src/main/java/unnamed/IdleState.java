/*
 * Ignores every call event while no call is active and only logs it. This is the state that
 * reports IDLE.
 */
package unnamed;

import com.elrefen.messenger.service.voip.wrapper.VoipControllerState;
import com.elrefen.voice.core.CallEvent;

/**
 * No call: the state the machine rests in between calls; it holds no call to act on.
 */
public class IdleState extends VoipControllerState {

  public IdleState(VoipSession session, VoipDependencies dependencies) {
    super(session, dependencies);
  }

  @Override public void handleCurrentCallEvent(CallEvent callEvent, String sessionId) {
    logger.v(toString(), "no call for " + callEvent);
  }

  @Override public void handleOtherCallEvent(CallEvent callEvent, String sessionId) {
    logger.v(toString(), "no call for " + callEvent + " of " + sessionId);
  }

  /**
   * Left empty: there is no call whose state needs updating after an event.
   */
  @Override public void onCallEventProcessed(CallEvent callEvent, String sessionId) {
  }

  @Override public void handleRemoteTermination(CallEvent callEvent, String sessionId) {
    logger.v(toString(), "remote termination with no call: " + callEvent);
  }

  @Override public VoipState getVoipState() {
    return VoipState.IDLE;
  }

  @Override public String toString() {
    return "IdleState";
  }
}
