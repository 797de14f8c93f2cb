package unnamed;

/**
 * The SIM a call is placed from: the slot number and the name of the intent extra the dialer
 * carried it in, so a re-dialed call can carry it the same way.
 */
public class CallRequest {

  private final int simSlot;
  private final String extraName;

  /**
   * Both values are kept as given; nothing checks the slot or the name.
   */
  public CallRequest(int simSlot, String extraName) {
    this.simSlot = simSlot;
    this.extraName = extraName;
  }

  public int getSimSlot() {
    return simSlot;
  }

  public String getExtraName() {
    return extraName;
  }
}
