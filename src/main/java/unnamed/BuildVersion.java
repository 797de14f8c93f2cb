package unnamed;

/**
 * The running app build, handed to the session tracker.
 */
public class BuildVersion {
}
