package unnamed;

/**
 * Tracks the call screen's events; the call screen holds one and records nothing through it yet.
 */
public class CallEventTracker {
}
