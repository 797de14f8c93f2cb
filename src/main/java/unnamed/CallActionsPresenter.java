/*
 * Contract for the call screen's action buttons, driven by the visual call state machine. It binds
 * the chat service with or without a phone, and shows the button sets for establishing, ringing,
 * connected, ending and fallback states. It also updates the call duration, filter state and error
 * text.
 */
package unnamed;

import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;
import com.elrefen.messenger.voip.VisualCallStateMachine.CallType;
import com.elrefen.messenger.voip.VisualCallStateMachineImpl.UICallState;

/**
 * The call screen's action buttons as the visual call state machine drives them.
 */
public interface CallActionsPresenter {

  void bindPhone(ChatService chatService, Phone phone);

  void bindNoPhone(ChatService chatService);

  void setCallDuration(long duration);

  void showCallActions(boolean speakerEnabled, CallType callType);

  void showEstablishingActions(boolean speakerEnabled, CallType callType, boolean isCaller);

  void hideCallActions();

  void updateFilterState(boolean isFilteredCall, boolean isCaller, CallType callType);

  void showEndingActions();

  void clearActions();

  void showRingingActions();

  void showConnectedActions(boolean speakerEnabled, CallType callType);

  void showFallbackActions(UICallState uiCallState);

  void showErrorText(String message);
}
