package unnamed;

import com.elrefen.commons.log.Logger;

/**
 * Hands out the app's one logger.
 */
public final class LoggerFactory {

    /**
     * Made once at class load and shared by every caller.
     */
    private static final Logger LOGGER = new Logger();

    private LoggerFactory() {
    }

    public static Logger getLogger() {
        return LOGGER;
    }
}
