package unnamed;

/**
 * The chat connection's manager, as far as its figures go.
 */
public interface ConnectionManager {

    ConnectionStats getConnectionStats();

    ConnectStats getConnectStats();

    boolean isConnectEnabled();
}
