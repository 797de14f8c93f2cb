package unnamed;

/**
 * How long connecting takes.
 */
public interface ConnectStats {

    long getAverageConnectTime();
}
