package unnamed;

/**
 * Tells whether this app's version is too old for VoIP.
 */
public interface AppVersionChecker {

    /**
     * What counts as too old is up to each implementation.
     */
    boolean isOutdated();
}
