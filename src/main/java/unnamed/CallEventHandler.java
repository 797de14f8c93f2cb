package unnamed;

import com.elrefen.voice.core.CallEvent;

/**
 * Takes the signalling events of calls; the common handling calls the per-state hooks.
 */
public interface CallEventHandler {

  /**
   * Entry point for each signalling event; sessionId is passed through to the hooks below.
   */
  void handleCallEvent(CallEvent callEvent, String sessionId);

  void handleInitiate(String id, String from, String info, boolean incoming);

  void onCallStatus(String id, int code);

  /**
   * Hook for events of the call in progress; handleOtherCallEvent takes those of any other call.
   */
  void handleCurrentCallEvent(CallEvent callEvent, String sessionId);

  void handleOtherCallEvent(CallEvent callEvent, String sessionId);

  void onCallEventProcessed(CallEvent callEvent, String sessionId);

  void handleRemoteTermination(CallEvent callEvent, String sessionId);
}
