package unnamed;

/**
 * When a message was sent or happened, in milliseconds since the epoch.
 */
public final class MessageTime {

    private final long millis;

    private MessageTime(long millis) {
        this.millis = millis;
    }

    /**
     * Any long is accepted, negative ones too; nothing is checked.
     */
    public static MessageTime of(long millis) {
        return new MessageTime(millis);
    }

    public long getMillis() {
        return millis;
    }
}
