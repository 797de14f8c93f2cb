/*
 * Hosts the call bar in a plain activity and sends it call state broadcasts for a ringing, an
 * in-progress and an ended call. The bar is hidden before and after the call, names the other
 * party by number, and shows the duration once the call is in progress. Its call icon reaches the
 * listener.
 */
package com.elrefen.messenger.voip.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.service.voip.wrapper.VoipControllerState.VoipState;
import com.elrefen.xmpp.data.Jid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallBarFragmentTest {

  private FragmentActivity host;

  private void notifyState(VoipState state, long duration) {
    // sendBroadcastSync delivers to the receivers before returning, so each assertion after it
    // sees the update without idling the looper.
    LocalBroadcastManager.getInstance(host).sendBroadcastSync(
        new Intent("com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_VOIP_STATE_UPDATE")
            .putExtra("extra_chat_user_jid", new Jid("34600111222@msisdn.elrefen.com"))
            .putExtra("com.elrefen.android.client.voip.VoipIntentExtra.VOIP_CALL_STATE", state)
            .putExtra("com.elrefen.android.client.voip.VoipIntentExtra.DURATION", duration));
  }

  @Test
  public void barFollowsTheCallAndItsDuration() {
    host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    CallBarFragment bar = new CallBarFragment();
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bar).commitNow();
    // A one-element array lets the lambda count clicks.
    int[] clicks = new int[1];
    bar.setListener(() -> clicks[0]++);
    assertFalse(bar.getView().isShown());

    notifyState(VoipState.RINGING_OUTGOING, 0);
    assertTrue(bar.getView().isShown());
    assertEquals("34600111222", ((TextView) host.findViewById(R.id.tv_title)).getText().toString());
    assertFalse(host.findViewById(R.id.tv_call_duration).isShown());

    notifyState(VoipState.CALL_IN_PROGRESS, 3675);
    // The duration extra is in seconds: 3675 is 3600 + 60 + 15, shown as 1:01:15.
    assertEquals("1:01:15", ((TextView) host.findViewById(R.id.tv_call_duration)).getText().toString());
    host.findViewById(R.id.bt_call_icon).performClick();
    assertEquals(1, clicks[0]);

    notifyState(VoipState.CALL_ENDED, 3680);
    assertFalse(bar.getView().isShown());
  }
}
