package unnamed;

import javax.inject.Inject;

/**
 * Makes a fresh {@link CallTask} for each intercepted call.
 */
public class CallTaskFactory {

  @Inject
  public CallTaskFactory() {
  }

  /**
   * A fresh task each time, so one call's number and SIM never carry over to the next.
   */
  public CallTask create() {
    return new CallTask();
  }
}
