package unnamed;

import android.content.Context;
import android.view.View;

import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.R;
import com.elrefen.messenger.voip.VisualCallStateMachine.CallType;
import com.elrefen.messenger.voip.VisualCallStateMachineImpl.UICallState;
import com.elrefen.messenger.voip.quality.QualityLevel;

import javax.inject.Inject;

/**
 * The call screen's top bar: the call's type while it is set up, the connection quality and the
 * minimize button while it is in progress, and the close button once it has ended or failed.
 */
public class VoiceCallTopPresenter implements CallStatusPresenter {

  /** The top bar's view. */
  public interface Ui {

    void setQualityVisibility(int visibility);

    void showQuality(QualityLevel level);

    void setCallType(String type);

    void setCallTypeVisibility(int visibility);

    void setMinimizeVisibility(int visibility);

    void setCloseVisibility(int visibility);

    void restartQualityLoading();

    void setViewHidden(boolean hidden);
  }

  private final Context context;
  private final ConnectionStateNotifier connectionStateNotifier;
  private Ui view;
  /**
   * Kept so onResume hides or shows the bar as the last status set it.
   */
  private boolean inProgress;

  @Inject
  public VoiceCallTopPresenter(@ForApplication Context context, ConnectionStateNotifier connectionStateNotifier) {
    this.context = context;
    this.connectionStateNotifier = connectionStateNotifier;
  }

  public void attachView(Ui view) {
    this.view = view;
  }

  /** The connection is shown only while the call is in progress. */
  public void onResume() {
    view.setViewHidden(!inProgress);
  }

  public void onPause() {
    // The fragment stops hearing connection changes itself while paused.
  }

  public void onConnectionRestored() {
    view.restartQualityLoading();
  }

  /**
   * Every status goes through here, so each element's visibility is set every time, whatever the
   * previous status left behind.
   */
  private void show(boolean inProgress, CallType callType, boolean closable) {
    this.inProgress = inProgress;
    view.setViewHidden(!inProgress);
    view.setQualityVisibility(inProgress ? View.VISIBLE : View.GONE);
    view.setMinimizeVisibility(inProgress ? View.VISIBLE : View.GONE);
    view.setCloseVisibility(closable ? View.VISIBLE : View.GONE);
    // With no call type (error, cleared) the label is hidden. Any type but BRIDGING shows the app
    // call label.
    view.setCallTypeVisibility(callType == null ? View.GONE : View.VISIBLE);
    if (callType != null) {
      view.setCallType(context.getString(callType == CallType.BRIDGING
          ? R.string.voip_call_type_bridging : R.string.voip_call_type_app));
    }
  }

  @Override public void refreshChatStatus() {
    connectionStateNotifier.notifyConnectionStateChanged();
  }

  @Override public void showStatus(boolean speakerEnabled, CallType callType) {
    // Set-up states show no quality, no minimize and no close.
    show(false, callType, false);
  }

  @Override public void showInProgressStatus(CallType callType) {
    show(true, callType, false);
    // The quality starts at UNKNOWN, and its loading restarts each time the call enters progress.
    view.showQuality(QualityLevel.UNKNOWN);
    view.restartQualityLoading();
  }

  @Override public void showRingingStatus(CallType callType) {
    show(false, callType, false);
  }

  @Override public void showConnectingStatus(boolean speakerEnabled, CallType callType) {
    show(false, callType, false);
  }

  @Override public void showErrorStatus(UICallState uiCallState) {
    // Ended or failed: close is the only button set visible.
    show(false, null, true);
  }

  @Override public void clearStatus() {
    show(false, null, true);
  }
}
