package unnamed;

import com.elrefen.commons.log.Logger;

/**
 * The XMPP layer's log, written through the app's logger.
 */
public class XmppLogger {

    private final Logger logger;

    public XmppLogger(Logger logger) {
        this.logger = logger;
    }

    public void v(String tag, String message) {
        logger.v(tag, message);
    }

    public void e(String tag, String message, Exception exception) {
        logger.e(tag, message, exception);
    }

    /** Logs how long something took, given in milliseconds. */
    public void timing(String tag, String message, long elapsedMillis) {
        // Logged at debug level. For example, ("login", 120) logs "login took 120 ms".
        logger.d(tag, message + " took " + elapsedMillis + " ms");
    }
}
