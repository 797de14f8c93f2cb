package unnamed;

/**
 * Built by the push module's checker factory.
 */
public class PushEnabledChecker {
}
