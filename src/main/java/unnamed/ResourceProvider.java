/*
 * Builds the intent filter for the call screen's broadcast receiver: seven actions, two VoIP
 * notification actions and five VoIP action intents covering state updates, the filter icon and
 * UI, the visual call state, hang-up and closing the voice activity.
 */
package unnamed;

import android.content.IntentFilter;

/**
 * The local broadcasts the call screen's state machine receives.
 */
public class ResourceProvider {

  /**
   * A new filter is built on each call, so a caller may change it without affecting others.
   */
  public IntentFilter getIntentFilter() {
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_VOIP_STATE_UPDATE");
    filter.addAction("com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_VOICE_CLIENT_NOT_LOADED");
    filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.UPDATE_FILTER_ICON");
    filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.UPDATE_FILTER_UI");
    filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.UPDATE_VISUAL_CALL_STATE");
    filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.HANG_UP");
    filter.addAction("com.elrefen.android.client.voip.VoipActionIntent.CLOSE_VOICE_ACTIVITY");
    return filter;
  }
}
