package unnamed;

/**
 * Tracks the call's states on the call screen; the call screen holds one and records nothing
 * through it yet.
 */
public class CallStateTracker {
}
