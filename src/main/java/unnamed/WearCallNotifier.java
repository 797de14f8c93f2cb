package unnamed;

import android.content.Context;

import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.service.voip.wrapper.VoipControllerState.VoipState;
import com.google.android.gms.wearable.PutDataMapRequest;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Tells the paired watch of the phone's call state: the "/call_state" data item, with the
 * "state", its "timestamp" and, while the call is on, the other side's "jid". Only a change is
 * told: the controller announces a call in progress again each second (its duration is for the
 * call screen; the watch reads none), and those repeats are dropped.
 */
public class WearCallNotifier {

    public static final String CALL_STATE = "/call_state";

    private final Context context;
    private VoipState lastState;

    @Inject
    public WearCallNotifier(@ForApplication Context context) {
        this.context = context;
    }

    public void onCallState(WearCallState callState) {
        if (callState.getVoipState() == lastState) {
            return;
        }
        lastState = callState.getVoipState();
        PutDataMapRequest request = PutDataMapRequest.create(CALL_STATE);
        request.getDataMap().putString("state", String.valueOf(callState.getVoipState()));
        request.getDataMap().putLong("timestamp", callState.getTimestamp());
        if (callState.getRemoteJid() != null) {
            request.getDataMap().putString("jid", callState.getRemoteJid().asString());
        }
        ApiClient apiClient = new ApiClient.Builder(context).addApi(WearableApi.API).build();
        apiClient.blockingConnect(30, TimeUnit.SECONDS);
        WearableApi.DATA.putDataItem(apiClient, request);
        apiClient.disconnect();
    }
}
