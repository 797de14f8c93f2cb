package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;

import stubs.wearable.PlayServices;

/**
 * Stand-in for Play services' WearableListenerService (com.google.android.gms.wearable), which
 * Play services binds: here it registers with {@link PlayServices} while it runs and is handed the
 * data events from there.
 */
public abstract class WearListenerService extends Service implements DataLayer.Listener {

    @Override
    public void onCreate() {
        super.onCreate();
        PlayServices.register(this, this);
    }

    @Override
    public void onDestroy() {
        PlayServices.unregister(this);
        super.onDestroy();
    }

    /**
     * Null here, unlike the real service's Play services binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDataChanged(DataEvents dataEvents) {
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }

    public void onPeerConnected(Node peer) {
    }

    public void onPeerDisconnected(Node peer) {
    }
}
