package unnamed;

/**
 * Whether an ended call closes its screen on its own: only a call that ran for some time.
 */
public class CallEndPolicy {

  /**
   * A duration of zero or less keeps the screen open.
   */
  public boolean shouldEndCall(long duration) {
    return duration > 0;
  }
}
