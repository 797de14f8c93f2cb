package unnamed;

/**
 * Message and reconnection counts of the chat connection.
 */
public interface ConnectionStats {

    int getSentMessages();

    int getReceivedMessages();

    int getReconnections();

    int getPendingMessages();

    int getFailedMessages();
}
