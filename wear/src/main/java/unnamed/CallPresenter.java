package unnamed;

import com.elrefen.commonswear.model.Call;
import com.google.android.gms.wearable.Asset;

/**
 * Shows a call the phone hands over and sends the user's answers back to the phone.
 */
public class CallPresenter {

  public interface CallView {
    void setTitle(String contactName);

    void showAvatar(Asset avatarAsset);

    void startVibration();

    void stopVibration();

    void startTimer();

    void stopTimer();

    void showOutgoingCallButton();

    void hideOutgoingCallButton();

    void showCancelOutgoingButton();

    void hideCancelOutgoingButton();

    void hideCallButtons(boolean animateOut);

    void finishDelayed();
  }

  private final MessageManager messageManager;
  private CallView view;
  private Call call;

  public CallPresenter(MessageManager messageManager) {
    this.messageManager = messageManager;
  }

  public void attachView(CallView view) {
    this.view = view;
  }

  /**
   * attachView must come first. Each state the phone reports resets which buttons show.
   */
  public void handleCall(Call call) {
    this.call = call;
    view.setTitle(call.getName());
    view.showAvatar(call.getAvatar());
    switch (call.getState()) {
      case INCOMING:
        view.hideOutgoingCallButton();
        view.hideCancelOutgoingButton();
        // The call buttons stay shown, so the user can accept or reject.
        view.startVibration();
        break;
      case OUTGOING:
        view.hideCallButtons(false);
        view.hideCancelOutgoingButton();
        view.showOutgoingCallButton();
        break;
      case ACTIVE:
        // Stops the vibration INCOMING started, even when the answer did not come through
        // acceptCall.
        view.stopVibration();
        view.hideCallButtons(false);
        view.hideOutgoingCallButton();
        view.hideCancelOutgoingButton();
        view.startTimer();
        break;
      case ENDED:
        view.stopVibration();
        view.stopTimer();
        view.hideCallButtons(false);
        view.hideOutgoingCallButton();
        view.hideCancelOutgoingButton();
        view.finishDelayed();
        break;
    }
  }

  /**
   * Does not finish; the screen waits for the phone to report the call active or ended.
   */
  public void acceptCall() {
    view.stopVibration();
    view.hideCallButtons(true);
    messageManager.sendRequest("/answer_call");
  }

  public void rejectCall() {
    view.stopVibration();
    view.hideCallButtons(true);
    messageManager.sendRequest("/decline_call");
    view.finishDelayed();
  }

  /**
   * Uses the jid of the last handled call, so handleCall must have run before this.
   */
  public void placeOutgoingCall() {
    view.hideOutgoingCallButton();
    view.showCancelOutgoingButton();
    messageManager.sendRequest("/start_call?jid=" + call.getJid());
  }

  public void cancelOutgoingCall() {
    view.hideCancelOutgoingButton();
    // Sends the same request as rejecting an incoming call.
    messageManager.sendRequest("/decline_call");
    view.finishDelayed();
  }
}
