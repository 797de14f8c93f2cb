/*
 * Writes a call's party, state and duration to a DetailView, which setView must supply before any
 * other call. Each state callback either shows a state text, which stops the duration, or, in
 * hideInfo, marks the call in progress and starts it. startedAt holds the start in elapsedRealtime
 * milliseconds, or -1 for none. The duration shows only while resumed and is refreshed by a tick
 * posted on the main looper once a second.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.R;
import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;

import javax.inject.Inject;

/**
 * The call's details: who the other party is, the call's state as words and, while the call is in
 * progress, its duration counted each second while the screen shows.
 */
public class VoiceCallDetailPresenter implements CallInfoPresenter {

  /** The details' view. */
  public interface DetailView {

    void setRemoteName(String name);

    void setRemoteNameSize(float size);

    void setBackgroundImage(String url);

    void setCallStateText(String text);

    void setCallStateVisibility(int visibility);

    void setProgressVisibility(int visibility);

    void showDuration(long seconds);

    void setBackgroundDarkenColor(int color);

    void setPhoneTagVisibility(int visibility);

    void setPhoneTag(String tag);

    void showRemoteName();

    void showBackground();

    void updateWaveform(int currentAmplitude, int previousAmplitude);

    void showWaveform();

    void hideWaveform();
  }

  private final Context context;
  /**
   * Bound to the main looper, so the tick always runs on the UI thread whichever thread posted it.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * A single Runnable instance lets removeCallbacks cancel exactly the queued tick.
   */
  private final Runnable tick = this::showDuration;
  private DetailView view;
  /**
   * -1 means no duration to count; any value of 0 or more is an elapsedRealtime start.
   */
  private long startedAt = -1;
  private boolean resumed;

  @Inject
  public VoiceCallDetailPresenter(@ForApplication Context context) {
    this.context = context;
  }

  public void setView(DetailView view) {
    this.view = view;
  }

  public void onResume() {
    resumed = true;
    showDuration();
  }

  public void onPause() {
    resumed = false;
    // Removing the tick stops the counter redrawing a paused screen; onResume restarts it.
    handler.removeCallbacks(tick);
  }

  private void showDuration() {
    // Removing first keeps at most one tick queued even when onResume and hideInfo both call this.
    handler.removeCallbacks(tick);
    if (startedAt >= 0 && resumed) {
      // Whole seconds by integer division: a start at 10,000 ms with the clock now at 75,500 ms
      // shows 65.
      view.showDuration((SystemClock.elapsedRealtime() - startedAt) / 1000);
      handler.postDelayed(tick, 1000);
    }
  }

  private void showState(int textId) {
    // Stops the counter; a tick still queued finds startedAt below 0 and posts nothing more.
    startedAt = -1;
    view.setProgressVisibility(View.GONE);
    view.setCallStateText(context.getString(textId));
    view.setCallStateVisibility(View.VISIBLE);
  }

  /** The party's stored contact: its name (its number if it has none) and this phone's type. */
  @Override public void bindPhone(ChatService chatService, Phone phone) {
    // An empty contact name falls back to the phone's number.
    view.setRemoteName(chatService.getName().isEmpty() ? phone.getNumber() : chatService.getName());
    view.setPhoneTag(phone.getType());
    view.setPhoneTagVisibility(View.VISIBLE);
    view.showRemoteName();
  }

  @Override public void bindNoPhone(ChatService chatService) {
    view.setRemoteName(chatService.getJid().getName());
    view.setPhoneTagVisibility(View.GONE);
    view.showRemoteName();
  }

  /** The call is being placed (connecting, then ringing). */
  @Override public void updateSpeaker(boolean speakerEnabled) {
    view.showBackground();
    showState(R.string.voip_state_calling);
  }

  @Override public void hideInfo() {
    view.setCallStateVisibility(View.GONE);
    view.setProgressVisibility(View.VISIBLE);
    // elapsedRealtime keeps counting through deep sleep and is not moved by wall-clock changes, so
    // the duration stays right.
    startedAt = SystemClock.elapsedRealtime();
    showDuration();
  }

  @Override public void showBusyInfo(boolean callPermitted) {
    showState(callPermitted ? R.string.voip_state_busy : R.string.account_status_disabled);
  }

  @Override public void showDroppedInfo(boolean callPermitted) {
    showState(callPermitted ? R.string.voip_state_dropped : R.string.account_status_disabled);
  }

  @Override public void clearInfo() {
    showState(R.string.voip_call_ended);
  }

  @Override public void showRingingInfo() {
    showState(R.string.voip_state_incoming);
  }

  @Override public void showConnectingInfo(boolean speakerEnabled) {
    showState(R.string.voip_state_connecting);
  }

  @Override public void showErrorInfo() {
    showState(R.string.voip_state_failed);
  }

  @Override public void showErrorMessageInfo() {
    // Like showState but with no text: stops the counter and hides both the progress and the state
    // line.
    startedAt = -1;
    view.setProgressVisibility(View.GONE);
    view.setCallStateVisibility(View.GONE);
  }
}
