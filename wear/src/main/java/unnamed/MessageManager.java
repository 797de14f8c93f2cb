package unnamed;

import android.content.Context;
import android.content.Intent;

import com.elrefen.messenger.contact.model.WearContact;
import com.elrefen.messenger.service.SenderService;
import com.google.android.gms.wearable.DataEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The watch's side of the phone link: requests go to the phone through {@link SenderService};
 * what the phone puts on the data layer, and requests that could not be sent, go to the
 * registered listeners.
 */
public class MessageManager {

  public static final String CONTACTS = "/contacts";

  public interface Listener {
    void onContacts(List<WearContact> contacts);

    void onRequestFailed(String request);
  }

  private final Context context;
  private final DataMapItemConverter converter;
  private final List<Listener> listeners = new CopyOnWriteArrayList<>();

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

  public void onDataEvents(List<DataEvent> events) {
    for (DataEvent event : events) {
      if (event.getType() == DataEvent.TYPE_CHANGED
          && CONTACTS.equals(event.getDataItem().getUri().getPath())) {
        final List<WearContact> contacts = converter.toContacts(event.getDataItem());
        for (Listener listener : listeners) {
          listener.onContacts(contacts);
        }
      }
    }
  }
}
