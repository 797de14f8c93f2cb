package unnamed;

/**
 * Hands out the XMPP layer's logger.
 */
public final class XmppLoggers {

    /**
     * Made once when the class loads and shared by every caller.
     */
    private static final XmppLogger LOGGER = new XmppLogger(LoggerFactory.getLogger());

    private XmppLoggers() {
    }

    public static XmppLogger get() {
        return LOGGER;
    }
}
