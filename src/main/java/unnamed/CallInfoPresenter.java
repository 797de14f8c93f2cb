package unnamed;

import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;

/**
 * The call screen's details of the other party and the call's state.
 */
public interface CallInfoPresenter {

  /**
   * Either bindPhone or bindNoPhone binds the other party, depending on whether a phone is known.
   */
  void bindPhone(ChatService chatService, Phone phone);

  void bindNoPhone(ChatService chatService);

  void updateSpeaker(boolean speakerEnabled);

  void hideInfo();

  void showBusyInfo(boolean callPermitted);

  void showDroppedInfo(boolean callPermitted);

  void clearInfo();

  void showRingingInfo();

  void showConnectingInfo(boolean speakerEnabled);

  void showErrorInfo();

  void showErrorMessageInfo();
}
