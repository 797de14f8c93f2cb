/*
 * Turns call-state broadcasts into WearCallState objects and passes each one to the notifier once
 * the base receiver has handled the intent. The state, timestamp and remote JID come from intent
 * extras, and the JID is attached only while the call is ringing, establishing or in progress.
 */
package com.elrefen.messenger.service.wear;

import android.content.Context;
import android.content.Intent;

import com.elrefen.messenger.service.voip.wrapper.VoipControllerState.VoipState;
import com.elrefen.xmpp.data.Jid;

import unnamed.ActivityComponent;
import unnamed.BaseCallReceiver;
import unnamed.ComponentBuilder;
import unnamed.WearCallNotifier;
import unnamed.WearCallState;

public class WearCallBroadcastReceiver extends BaseCallReceiver {
    public WearCallNotifier notifier;

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        this.notifier.onCallState(createCallState(intent));
    }

    private WearCallState createCallState(Intent intent) {
        // A missing state extra gives a null state, which isActiveCallState treats as inactive.
        VoipState voipState = (VoipState) intent.getExtras().get("com.elrefen.android.client.voip.VoipIntentExtra.VOIP_CALL_STATE");
        // A missing timestamp extra defaults to 0.
        WearCallState callState = new WearCallState(voipState, intent.getLongExtra("com.elrefen.android.client.voip.VoipIntentExtra.TIMESTAMP", 0L));
        String remoteJid = intent.getStringExtra("com.elrefen.android.client.voip.VoipIntentExtra.REMOTE_JID");
        // The JID is attached only for active states and only when the extra is present, so other
        // states carry none.
        if (isActiveCallState(voipState) && remoteJid != null) {
            callState.setRemoteJid(new Jid(remoteJid));
        }
        return callState;
    }

    private boolean isActiveCallState(VoipState voipState) {
        return voipState == VoipState.RINGING_INCOMING || VoipState.CALL_IN_PROGRESS == voipState || VoipState.RINGING_OUTGOING == voipState || VoipState.CALL_ESTABLISHING == voipState;
    }

    @Override
    protected ActivityComponent<WearCallBroadcastReceiver> createComponent(ComponentBuilder builder) {
        return builder.plus();
    }

    public interface Subcomponent extends ActivityComponent<WearCallBroadcastReceiver> {
    }
}
