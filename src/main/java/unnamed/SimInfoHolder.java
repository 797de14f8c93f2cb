package unnamed;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The SIM the intercepted call was dialed from, if the dialer named one; a mobile call placed
 * for it goes out on the same SIM.
 */
@Singleton
public class SimInfoHolder {

  /**
   * Null until a request is set. Reads and writes go through the synchronized accessors, so
   * threads see the latest value.
   */
  private CallRequest callRequest;

  @Inject
  public SimInfoHolder() {
  }

  public synchronized void setCallRequest(CallRequest callRequest) {
    this.callRequest = callRequest;
  }

  public synchronized CallRequest getCallRequest() {
    return callRequest;
  }
}
