package unnamed;

import com.google.android.gms.wearable.Node;

import java.util.ArrayList;
import java.util.List;

import stubs.wearable.PlayServices;

/**
 * Stand-in for Play services' NodeApi (com.google.android.gms.wearable): the nodes connected to
 * {@link PlayServices}, none while the client is not connected.
 */
public class NodeLookup {

    /** The connected nodes. */
    public interface Result {
        List<Node> getNodes();
    }

    NodeLookup() {
    }

    public Pending<Result> getConnectedNodes(ApiClient apiClient) {
        final List<Node> nodes = apiClient.isConnected() ? PlayServices.getConnectedNodes() : new ArrayList<Node>();
        return new Pending<Result>(new Result() {
            @Override public List<Node> getNodes() {
                return nodes;
            }
        });
    }
}
