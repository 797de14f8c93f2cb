package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * The phone's cellular calls as the VoIP service hears them: a call that goes off hook is
 * announced locally as NOTIFY_TELEPHONY_CALL_INITIATED.
 */
public class VoipPhoneStateListener extends PhoneStateListener {

    private final Context context;

    @Inject
    public VoipPhoneStateListener(@ForApplication Context context) {
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        // Only going off hook is announced; ringing and idle are ignored.
        if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            // A local broadcast, so only receivers registered in this process hear it.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(
                    "com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_TELEPHONY_CALL_INITIATED"));
        }
    }
}
