/*
 * One callback per stage or outcome of a call. The boolean on calling, busy and ringing says
 * whether the user may refuse, and on a dropped call whether a retry is offered.
 */
package unnamed;

import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;

/**
 * A call's states as the call screen's actions take them.
 */
public interface CallStateCallbacks {

  void onCalling(boolean canRefuse);

  void onCallInProgress();

  void onBusy(boolean canRefuse);

  void onCallDropped(boolean canRetry);

  void onCallEnded();

  void onIncomingCall();

  void onNativeCallFallback();

  void onCallFailed();

  void onRinging(boolean canRefuse);

  /**
   * Sets the chat user together with a phone; setChatUser covers the case without one.
   */
  void setChatUserAndPhone(ChatUser chatUser, Phone phone);

  void setChatUser(ChatUser chatUser);
}
