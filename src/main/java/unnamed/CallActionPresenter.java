/*
 * Presenter for the dialer's call buttons. The view is attached first; onDialerModeShown and
 * onCallModeShown toggle a flag, and onResume in dialer mode picks the app-call or mobile-call
 * buttons from the connection state. Typed numbers are parsed and handed to the VoIP or GSM action
 * provider, whose action runs at once.
 */
package unnamed;

import android.app.Activity;

import com.elrefen.messenger.core.services.ConnectionMonitor;
import com.elrefen.messenger.voip.domain.LastCallInfoData;

import javax.inject.Inject;

/**
 * The dialer's call buttons: with a connection the app's call is offered, without one the mobile
 * network's; a typed number is called either way, and the dialer closes once the app's call is
 * placed.
 */
public class CallActionPresenter {

  private final Activity activity;
  private final ConnectionMonitor connectionMonitor;
  private final PhoneParser phoneParser;
  private final VoipCallActionProvider voipCallActionProvider;
  private final GsmCallActionProvider gsmCallActionProvider;
  private ViewContract view;
  /**
   * Starts false, so onResume does nothing until onDialerModeShown is called.
   */
  private boolean dialerMode;

  @Inject
  public CallActionPresenter(Activity activity, ConnectionMonitor connectionMonitor,
      PhoneParser phoneParser, VoipCallActionProvider voipCallActionProvider,
      GsmCallActionProvider gsmCallActionProvider) {
    this.activity = activity;
    this.connectionMonitor = connectionMonitor;
    this.phoneParser = phoneParser;
    this.voipCallActionProvider = voipCallActionProvider;
    this.gsmCallActionProvider = gsmCallActionProvider;
  }

  public void attachView(ViewContract view) {
    this.view = view;
  }

  public void onDialerModeShown() {
    dialerMode = true;
  }

  public void onCallModeShown() {
    dialerMode = false;
  }

  public void onResume() {
    if (!dialerMode) {
      return;
    }
    // The view must be attached before a resume in dialer mode, since it is used here without a
    // check.
    if (connectionMonitor.isConnected()) {
      view.showVoipMode();
    } else {
      view.showGsmMode();
    }
  }

  public void onPause() {
  }

  public void startVoipCall(String number) {
    // An empty number places no call; startGsmCall has the same check.
    if (!number.isEmpty()) {
      voipCallActionProvider.create(activity, LastCallInfoData.OriginCall.DIALER,
          phoneParser.parse(number), activity, true).execute();
    }
  }

  public void startGsmCall(String number) {
    if (!number.isEmpty()) {
      gsmCallActionProvider.create(phoneParser.parse(number), activity,
          LastCallInfoData.OriginCall.DIALER).execute();
    }
  }

  public interface ViewContract {

    void setActionListener(KeypadListener actionListener);

    void showGsmMode();

    void onRefreshRequested();

    void showVoipMode();

    void hideView();

    void setChatUser(ChatUser chatUser);
  }
}
