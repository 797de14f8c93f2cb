package unnamed;

import javax.inject.Inject;

/**
 * The dialer's helper, held by its call buttons, which call none of its members.
 */
public class DialerHelper {

  /**
   * Has no state and no members.
   */
  @Inject
  public DialerHelper() {
  }
}
