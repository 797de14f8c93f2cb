package unnamed;

/**
 * Opens market: URLs in the app store.
 */
public class MarketProtocolHandler extends SchemeProtocolHandler {

    public MarketProtocolHandler() {
        // The scheme is given with its trailing colon.
        super("market:");
    }
}
