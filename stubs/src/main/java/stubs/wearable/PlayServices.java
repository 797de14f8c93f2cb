package stubs.wearable;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemAsset;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.DataEvents;
import unnamed.WearListenerService;

/**
 * Stand-in for Google Play services on the watch and the paired phone behind it, a host that
 * can't run here. It keeps the connected nodes, carries each message the watch sends to whoever
 * plays the phone, and hands the data items the phone puts, and the messages it sends, to the
 * watch's listener service (starting it through its manifest entry when none runs), on the main
 * thread.
 */
public final class PlayServices {

    /** The listener services' intent action. */
    public static final String BIND_LISTENER = "com.google.android.gms.wearable.BIND_LISTENER";

    /** Whoever plays the phone: told of each message the watch sends it. */
    public interface Phone {
        void onMessage(SentMessage message);
    }

    /** A message the watch sent to a node. */
    public static final class SentMessage {
        public final String nodeId;
        public final String path;
        public final byte[] data;

        SentMessage(String nodeId, String path, byte[] data) {
            this.nodeId = nodeId;
            this.path = path;
            this.data = data;
        }

        @Override
        public String toString() {
            return nodeId + path;
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Node> nodes = new LinkedHashMap<>();
    private static final List<SentMessage> sent = new ArrayList<>();
    private static final List<DataEvent> pending = new ArrayList<>();
    private static final List<MessageEvent> pendingMessages = new ArrayList<>();
    private static final List<WearListenerService> listeners = new ArrayList<>();
    private static final Map<String, byte[]> assets = new HashMap<>();
    private static final Map<String, DataMap> peerData = new LinkedHashMap<>();
    private static boolean available = true;
    private static Phone phone;
    private static Context context;

    private PlayServices() {
    }

    /** Forgets the nodes, messages, data and listeners; Play services is there again. */
    public static synchronized void reset() {
        nodes.clear();
        sent.clear();
        pending.clear();
        pendingMessages.clear();
        listeners.clear();
        assets.clear();
        peerData.clear();
        available = true;
        phone = null;
    }

    /** Whether Play services runs on the watch: clients connect only while it does. */
    public static synchronized void setAvailable(boolean isAvailable) {
        available = isAvailable;
    }

    public static synchronized boolean isAvailable() {
        return available;
    }

    public static synchronized void connectNode(final String id, final String displayName, Phone handler) {
        final Node node = new Node() {
            @Override public String getId() {
                return id;
            }

            @Override public String getDisplayName() {
                return displayName;
            }

            @Override public boolean isNearby() {
                // Always true here, whatever the node; Play services reports the real link.
                return true;
            }
        };
        nodes.put(id, node);
        phone = handler;
        tellPeer(node, true);
    }

    public static synchronized void disconnectNode(String id) {
        Node node = nodes.remove(id);
        if (node != null) {
            tellPeer(node, false);
        }
    }

    /** The app's running listener services are told, on the main thread, of a peer that came or went. */
    private static void tellPeer(final Node node, final boolean connected) {
        final List<WearListenerService> receivers = new ArrayList<>(listeners);
        MAIN.post(new Runnable() {
            @Override public void run() {
                for (WearListenerService receiver : receivers) {
                    if (connected) {
                        receiver.onPeerConnected(node);
                    } else {
                        receiver.onPeerDisconnected(node);
                    }
                }
            }
        });
    }

    /** A data item the app put for its peer (the phone app's, for the watch), by path. */
    public static synchronized void putForPeer(String path, DataMap dataMap) {
        DataMap copy = new DataMap();
        copy.putAll(dataMap);
        peerData.put(path, copy);
    }

    /** The data item the app last put for its peer at this path; none if it put none. */
    public static synchronized DataMap getPeerData(String path) {
        return peerData.get(path);
    }

    public static synchronized List<Node> getConnectedNodes() {
        return new ArrayList<>(nodes.values());
    }

    public static synchronized List<SentMessage> getSentMessages() {
        return new ArrayList<>(sent);
    }

    /** The app the stand-in serves, whose listener service it starts. */
    public static synchronized void attach(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /** A message from the watch: kept, and handed to the phone if the node is connected. */
    public static void send(String nodeId, String path, byte[] data) {
        Phone receiver;
        SentMessage message = new SentMessage(nodeId, path, data);
        synchronized (PlayServices.class) {
            if (!nodes.containsKey(nodeId)) {
                return;
            }
            sent.add(message);
            receiver = phone;
        }
        if (receiver != null) {
            receiver.onMessage(message);
        }
    }

    /** The phone puts a data item: the watch's listener service gets it as a changed event. */
    public static void putDataItem(String path, DataMap dataMap) {
        PutDataMapRequest request = PutDataMapRequest.create(path);
        request.getDataMap().putAll(dataMap);
        PutDataRequest put = request.asPutDataRequest();
        final Map<String, DataItemAsset> itemAssets = new HashMap<>();
        synchronized (PlayServices.class) {
            for (Map.Entry<String, Asset> entry : put.getAssets().entrySet()) {
                itemAssets.put(entry.getKey(), new ItemAsset(entry.getValue().getDigest(), entry.getKey()));
            }
            pending.add(new Event(new Item(put.getUri(), put.getData(), itemAssets)));
        }
        MAIN.post(new Runnable() {
            @Override public void run() {
                deliver();
            }
        });
    }

    /** The phone stores an asset's bytes: the asset that refers to them, to put in data or calls. */
    public static synchronized Asset putAsset(byte[] data) {
        // A counter, not a content digest as in Play services, so equal bytes get different
        // references.
        String digest = "asset-" + (assets.size() + 1);
        assets.put(digest, data.clone());
        return Asset.createFromRef(digest);
    }

    /** The bytes of an asset the phone stored, by its reference; none for another asset. */
    public static synchronized InputStream openAsset(Asset asset) {
        byte[] data = asset.getDigest() == null ? null : assets.get(asset.getDigest());
        return data == null ? null : new ByteArrayInputStream(data);
    }

    /** A message from the phone node to the watch: the watch's listener service gets it. */
    public static void sendToWatch(final String sourceNodeId, final String path, final byte[] data) {
        synchronized (PlayServices.class) {
            pendingMessages.add(new MessageEvent() {
                @Override public int getRequestId() {
                    // Always 0 here; Play services gives each message its own request id.
                    return 0;
                }

                @Override public String getPath() {
                    return path;
                }

                @Override public byte[] getData() {
                    return data;
                }

                @Override public String getSourceNodeId() {
                    return sourceNodeId;
                }

                @Override public String toString() {
                    return sourceNodeId + path;
                }
            });
        }
        MAIN.post(new Runnable() {
            @Override public void run() {
                deliver();
            }
        });
    }

    /** A listener service that runs: it gets the data events and messages. */
    public static void register(WearListenerService listener, Context serviceContext) {
        synchronized (PlayServices.class) {
            listeners.add(listener);
            context = serviceContext.getApplicationContext();
        }
        MAIN.post(new Runnable() {
            @Override public void run() {
                deliver();
            }
        });
    }

    public static synchronized void unregister(WearListenerService listener) {
        listeners.remove(listener);
    }

    private static void deliver() {
        List<WearListenerService> receivers;
        List<DataEvent> events;
        List<MessageEvent> messages;
        Context app;
        synchronized (PlayServices.class) {
            if (pending.isEmpty() && pendingMessages.isEmpty()) {
                return;
            }
            receivers = new ArrayList<>(listeners);
            app = context;
            if (receivers.isEmpty()) {
                events = null;
                messages = null;
            } else {
                events = new ArrayList<>(pending);
                pending.clear();
                messages = new ArrayList<>(pendingMessages);
                pendingMessages.clear();
            }
        }
        if (events == null) {
            if (app != null) {
                Intent intent = new Intent(BIND_LISTENER).setPackage(app.getPackageName());
                for (ResolveInfo info : app.getPackageManager().queryIntentServices(intent, 0)) {
                    app.startService(new Intent(intent).setComponent(
                            new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name)));
                }
            }
            return;
        }
        for (WearListenerService receiver : receivers) {
            if (!events.isEmpty()) {
                receiver.onDataChanged(new DataEvents(events));
            }
            for (MessageEvent message : messages) {
                receiver.onMessageReceived(message);
            }
        }
    }

    private static final class Event implements DataEvent {
        private final DataItem item;

        Event(DataItem item) {
            this.item = item;
        }

        @Override public DataItem getDataItem() {
            return item;
        }

        /**
         * Always a change: unlike Play services, this never sends TYPE_DELETED.
         */
        @Override public int getType() {
            return TYPE_CHANGED;
        }

        /**
         * Returns itself, not a frozen copy as Play services does.
         */
        @Override public DataEvent freeze() {
            return this;
        }

        @Override public boolean isDataValid() {
            return true;
        }
    }

    private static final class Item implements DataItem {
        private final Uri uri;
        private byte[] data;
        private final Map<String, DataItemAsset> itemAssets;

        Item(Uri uri, byte[] data, Map<String, DataItemAsset> itemAssets) {
            this.uri = uri;
            this.data = data;
            this.itemAssets = itemAssets;
        }

        @Override public Uri getUri() {
            return uri;
        }

        @Override public byte[] getData() {
            return data;
        }

        @Override public DataItem setData(byte[] newData) {
            data = newData;
            return this;
        }

        @Override public Map<String, DataItemAsset> getAssets() {
            return itemAssets;
        }

        /**
         * Returns itself, not a frozen copy as Play services does.
         */
        @Override public DataItem freeze() {
            return this;
        }

        @Override public boolean isDataValid() {
            return true;
        }
    }

    private static final class ItemAsset implements DataItemAsset {
        private final String id;
        private final String key;

        ItemAsset(String id, String key) {
            this.id = id;
            this.key = key;
        }

        @Override public String getId() {
            return id;
        }

        @Override public String getDataItemKey() {
            return key;
        }

        @Override public DataItemAsset freeze() {
            return this;
        }

        @Override public boolean isDataValid() {
            return true;
        }
    }
}
