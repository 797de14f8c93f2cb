package unnamed;

/**
 * The chat layer's log: the app's log.
 */
public final class ChatLogger {

    private ChatLogger() {
    }

    /**
     * Forwards to the app's logger under the given tag.
     */
    public static void d(String tag, String message) {
        LoggerFactory.getLogger().d(tag, message);
    }
}
