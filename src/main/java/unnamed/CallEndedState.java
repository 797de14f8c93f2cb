package unnamed;

/**
 * The call has ended and VoIP is disabled: the machine parks here and, as when idle, events find
 * no call.
 */
public class CallEndedState extends IdleState {

  /**
   * All event handling comes from IdleState; only the reported state and the name differ.
   */
  public CallEndedState(VoipSession session, VoipDependencies dependencies) {
    super(session, dependencies);
  }

  @Override public VoipState getVoipState() {
    return VoipState.CALL_ENDED;
  }

  @Override public String toString() {
    return "CallEndedState";
  }
}
