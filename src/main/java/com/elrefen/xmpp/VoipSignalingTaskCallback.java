/*
 * Reports a failed signaling task for one call. Error and timeout both post the same
 * VoipSignalingError, which carries callId, to the bus queue, and success posts nothing. Both
 * fields must be set before any callback fires.
 */
package com.elrefen.xmpp;

import com.elrefen.xmpp.bus.XmppBusQueue;

public class VoipSignalingTaskCallback implements XmppTaskCallback {
    public String callId;
    public XmppBusQueue busQueue;

    @Override
    public void onError() {
        busQueue.post(new XmppEvent.VoipSignalingError(callId));
    }

    @Override
    public void onTimeout() {
        busQueue.post(new XmppEvent.VoipSignalingError(callId));
    }

    @Override
    public void onSuccess() {
    }
}
