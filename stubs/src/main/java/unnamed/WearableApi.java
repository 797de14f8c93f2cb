package unnamed;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;

import java.io.InputStream;

import stubs.wearable.PlayServices;

/**
 * Stand-in for Play services' Wearable (com.google.android.gms.wearable): its API token and the
 * message, node and data calls, served by {@link PlayServices}.
 */
public final class WearableApi {

    public static final WearableApi API = new WearableApi();
    public static final Messages MESSAGES = new Messages();
    public static final NodeLookup NODES = new NodeLookup();
    public static final Data DATA = new Data();

    private WearableApi() {
    }

    /** Stand-in for MessageApi. */
    public static final class Messages {
        /**
         * Returns nothing and drops the message when disconnected; MessageApi returns a
         * PendingResult instead.
         */
        public void sendMessage(ApiClient apiClient, String nodeId, String path, byte[] data) {
            if (apiClient.isConnected()) {
                PlayServices.send(nodeId, path, data);
            }
        }
    }

    /** Stand-in for DataApi's asset reads and puts. */
    public static final class Data {
        /** The app puts a data item for its peer (on the phone: for the watch). */
        public void putDataItem(ApiClient apiClient, PutDataMapRequest request) {
            if (apiClient.isConnected()) {
                PlayServices.putForPeer(request.getUri().getPath(), request.getDataMap());
            }
        }

        public Pending<InputStream> getFdForAsset(ApiClient apiClient, Asset asset) {
            return new Pending<>(apiClient.isConnected() ? PlayServices.openAsset(asset) : null);
        }
    }
}
