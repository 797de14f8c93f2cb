/*
 * Carries out the paired watch's requests on the phone. showContacts reads every phone-number row
 * of the contacts provider and publishes the list as one "/contacts" data item, through a Wearable
 * API client connected just for that put. answerCall and declineCall are broadcast inside the
 * app's process. startCall instead starts the VoIP service by class name, with an outgoing-call
 * start reason and the watch's jid. The remaining methods only log.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.content.LocalBroadcastManager;

import com.elrefen.commons.log.Logger;
import com.elrefen.ioc.ForApplication;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Does on the phone what the paired watch asks: sends it the phone's contacts (the "/contacts"
 * data item, a "title" and "subtitle" per phone number), and hands its call requests to the VoIP
 * service (its UI actions, or an outgoing call to the jid).
 */
public class WearController {

  private static final String TAG = "WearController";
  /**
   * Named as a string, so startCall reaches the service through setClassName with no compile-time
   * reference to its class.
   */
  private static final String VOIP_SERVICE = "com.elrefen.messenger.service.voip.VoipService";

  private final Context context;
  private final Logger logger = LoggerFactory.getLogger();

  @Inject
  public WearController(@ForApplication Context context) {
    this.context = context;
  }

  public void showContacts() {
    ArrayList<DataMap> contacts = new ArrayList<>();
    // Gives one row per phone number, so a contact with two numbers yields two entries with the
    // same title, ordered by display name. The projection order fixes the column indexes 0, 1 and
    // 2 read below.
    Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
        new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.LABEL},
        null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
    // A null cursor still leads to a put, with an empty list.
    if (cursor != null) {
      try {
        while (cursor.moveToNext()) {
          DataMap contact = new DataMap();
          contact.putString("title", cursor.getString(0));
          // getTypeLabel turns the numeric phone type into its display label, and uses the LABEL
          // column only for the custom type.
          contact.putString("subtitle", ContactsContract.CommonDataKinds.Phone.getTypeLabel(
              context.getResources(), cursor.getInt(1), cursor.getString(2)).toString());
          contacts.add(contact);
        }
      } finally {
        // Closed even when reading a row throws.
        cursor.close();
      }
    }
    PutDataMapRequest request = PutDataMapRequest.create("/contacts");
    request.getDataMap().putDataMapArrayList("contacts", contacts);
    ApiClient apiClient = new ApiClient.Builder(context).addApi(WearableApi.API).build();
    // Blocks for up to 30 seconds, so this must not run on the main thread.
    apiClient.blockingConnect(30, TimeUnit.SECONDS);
    WearableApi.DATA.putDataItem(apiClient, request);
    // A new client is built for each call and dropped right after the put is handed over.
    apiClient.disconnect();
  }

  public void requestAccountDashboard() {
    // The phone app has no account dashboard screen to open; the watch shows it as not available.
    logger.w(TAG, "requestAccountDashboard: no account dashboard on this phone");
  }

  public void answerCall() {
    // A local broadcast reaches only receivers registered in this app's process, and nothing here
    // starts the VoIP service.
    sendVoipAction("com.elrefen.android.client.voip.VoipActionIntent.ACCEPT_CALL");
  }

  public void declineCall() {
    sendVoipAction("com.elrefen.android.client.voip.VoipActionIntent.HANG_UP");
  }

  public void startCall(String jid) {
    // Unlike answerCall, this starts the service itself, and the start reason tells it to place an
    // outgoing call to jid.
    context.startService(new Intent().setClassName(context, VOIP_SERVICE)
        .putExtra("com.elrefen.android.client.voip.VoipIntentExtra.SERVICE_START_REASON",
            "com.elrefen.android.client.voip.VoipActionIntent.OUTGOING_CALL")
        .putExtra("com.elrefen.android.client.voip.VoipIntentExtra.REMOTE_JID", jid));
  }

  public void onPeerConnected() {
    logger.d(TAG, "watch connected");
  }

  public void onPeerDisconnected() {
    logger.d(TAG, "watch disconnected");
  }

  private void sendVoipAction(String action) {
    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
  }
}
