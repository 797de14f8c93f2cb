package unnamed;

import android.content.Context;
import android.content.Intent;

import com.elrefen.commonswear.model.Call;
import com.elrefen.messenger.contact.model.WearContact;
import com.elrefen.messenger.service.SenderService;
import com.elrefen.messenger.ui.CallActivity;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The watch's side of the phone link: requests go to the phone through {@link SenderService};
 * what the phone puts on the data layer, and requests that could not be sent, go to the
 * registered listeners. The phone's call state opens the call screen on an incoming call, and
 * tells that screen when the call is answered and when it ends.
 */
public class MessageManager {

  public static final String CONTACTS = "/contacts";
  public static final String CALL_STATE = "/call_state";

  public interface Listener {
    void onContacts(List<WearContact> contacts);

    void onRequestFailed(String request);
  }

  private final Context context;
  private final DataMapItemConverter converter;
  /**
   * Copy-on-write, so a listener may register or unregister while others are being told.
   */
  private final List<Listener> listeners = new CopyOnWriteArrayList<>();
  private String callJid;

  public MessageManager(Context context, DataMapItemConverter converter) {
    this.context = context;
    this.converter = converter;
  }

  public void register(Listener listener) {
    listeners.add(listener);
  }

  public void unregister(Listener listener) {
    listeners.remove(listener);
  }

  /**
   * Only hands the request to SenderService. A failure comes back later through
   * reportFailedRequest.
   */
  public void sendRequest(String request) {
    context.startService(new Intent(context, SenderService.class)
        .setAction("action_request")
        .putExtra("request", request));
  }

  public void reportFailedRequest(String request) {
    for (Listener listener : listeners) {
      listener.onRequestFailed(request);
    }
  }

  /**
   * Only TYPE_CHANGED items at the two known paths are read. Deletions and other paths are
   * ignored.
   */
  public void onDataEvents(List<DataEvent> events) {
    for (DataEvent event : events) {
      if (event.getType() == DataEvent.TYPE_CHANGED
          && CONTACTS.equals(event.getDataItem().getUri().getPath())) {
        // Converted once; every listener gets the same list.
        final List<WearContact> contacts = converter.toContacts(event.getDataItem());
        for (Listener listener : listeners) {
          listener.onContacts(contacts);
        }
      } else if (event.getType() == DataEvent.TYPE_CHANGED
          && CALL_STATE.equals(event.getDataItem().getUri().getPath())) {
        onCallState(DataMapItem.fromDataItem(event.getDataItem()).getDataMap());
      }
    }
  }

  /** An incoming call is shown; once shown, it goes on to in progress and to its end. */
  private void onCallState(DataMap callState) {
    String state = callState.getString("state");
    // A new ringing replaces the jid of any call already shown.
    if ("RINGING_INCOMING".equals(state)) {
      callJid = callState.getString("jid");
      showCall(Call.State.INCOMING);
    } else if ("CALL_IN_PROGRESS".equals(state) && callJid != null) {
      showCall(Call.State.ACTIVE);
    } else if (callJid != null) {
      showCall(Call.State.ENDED);
      // Cleared only after showCall, which reads callJid.
      callJid = null;
    }
  }

  private void showCall(Call.State state) {
    // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK. The name is the
    // part of the jid before "@", so "ann@host" gives "ann". No avatar is sent.
    context.startActivity(new Intent(context, CallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra("call", new Call(callJid, callJid.split("@")[0], null, state)));
  }
}
