/*
 * Drives the ongoing-call bar from VoIP state broadcasts. setView hides the bar and registers this
 * receiver, and each broadcast then either hides the bar or shows the other party's name with
 * either the duration or the call icon. Taps on the icon go to the listener set through
 * setListener.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.elrefen.messenger.service.voip.wrapper.VoipControllerState.VoipState;
import com.elrefen.xmpp.data.Jid;

import javax.inject.Inject;

/**
 * Shows the ongoing call in its bar from the VoIP state updates: the other party and, once the call
 * is in progress, its duration; the bar hides when no call is going on.
 */
public class CallBarPresenter extends BroadcastReceiver {

  private static final String STATE_UPDATE =
      "com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_VOIP_STATE_UPDATE";
  /**
   * This prefix is joined with key names such as VOIP_CALL_STATE and DURATION to read the
   * broadcast extras.
   */
  private static final String EXTRA = "com.elrefen.android.client.voip.VoipIntentExtra.";

  /** The bar's view. */
  public interface CallBarView {

    void show();

    void hide();

    void showTitle(String title);

    void showDuration(long duration);

    void setDurationVisibility(int visibility);

    void setIconVisibility(int visibility);
  }

  /** Told when the bar's call icon is tapped. */
  public interface Listener {

    void onCallBarClicked();
  }

  private final ReceiverRegistry receiverRegistry;
  private CallBarView view;
  private Listener listener;

  @Inject
  public CallBarPresenter(ReceiverRegistry receiverRegistry) {
    this.receiverRegistry = receiverRegistry;
  }

  public void setView(CallBarView view) {
    this.view = view;
    view.hide();
    // Registration comes with the view, so onReceive has a view to update.
    receiverRegistry.register(this, new IntentFilter(STATE_UPDATE));
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public void onCallIconClick() {
    // With no listener set, the tap is ignored.
    if (listener != null) {
      listener.onCallBarClicked();
    }
  }

  @Override public void onReceive(Context context, Intent intent) {
    VoipState state = (VoipState) intent.getSerializableExtra(EXTRA + "VOIP_CALL_STATE");
    // A missing state, idle, or an ended, dropped, rejected or busy call hides the bar.
    if (state == null || state == VoipState.IDLE || state == VoipState.CALL_ENDED || state == VoipState.CALL_DROPPED
        || state == VoipState.CALL_REJECTED || state == VoipState.CALL_BUSY) {
      view.hide();
      return;
    }
    Jid jid = (Jid) intent.getSerializableExtra("extra_chat_user_jid");
    // Without a JID extra, the previous title stays.
    if (jid != null) {
      view.showTitle(jid.getName());
    }
    // A call in progress shows the duration and hides the icon; other live states, such as
    // ringing, show the icon instead. A missing duration reads as 0.
    boolean inProgress = state == VoipState.CALL_IN_PROGRESS;
    view.setDurationVisibility(inProgress ? View.VISIBLE : View.GONE);
    view.setIconVisibility(inProgress ? View.GONE : View.VISIBLE);
    if (inProgress) {
      view.showDuration(intent.getLongExtra(EXTRA + "DURATION", 0));
    }
    view.show();
  }
}
