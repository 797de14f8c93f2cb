package unnamed;

import android.net.Uri;

import com.elrefen.web.protocolurl.ProtocolUrlHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands each URL to the handler registered for its scheme, with its query parameters.
 */
public class ProtocolUrlRouter {

    private final Map<String, ProtocolUrlHandler> handlers = new HashMap<>();

    public void register(ProtocolUrlHandler handler) {
        // One handler per scheme; registering another for the same scheme replaces the first.
        handlers.put(handler.getScheme(), handler);
    }

    /** Returns whether a handler took the URL; false when none is registered for its scheme. */
    public boolean route(String url) {
        Uri uri = Uri.parse(url);
        // Lookup is by the exact scheme string, so case must match.
        ProtocolUrlHandler handler = handlers.get(uri.getScheme());
        if (handler == null) {
            return false;
        }
        Map<String, String> params = new HashMap<>();
        // Opaque URIs, such as mailto:, throw on query access, so they get no params.
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                // For a repeated name, only the first value is kept.
                params.put(name, uri.getQueryParameter(name));
            }
        }
        // The handler receives the URL as given, along with the parsed params.
        return handler.handleUrl(url, params);
    }
}
