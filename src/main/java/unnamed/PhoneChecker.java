package unnamed;

import javax.inject.Inject;

/**
 * Whether the app may call a number again over the mobile network: not an emergency or service
 * number, which stay with the phone's own dialer.
 */
public class PhoneChecker {

  private final NumberClassifier numberClassifier;

  @Inject
  public PhoneChecker(NumberClassifier numberClassifier) {
    this.numberClassifier = numberClassifier;
  }

  public boolean isAllowed(String number) {
    // Either match blocks the call. For example, a '*' code, or a number of five digits or fewer
    // without '+'.
    return !numberClassifier.isEmergencyNumber(number) && !numberClassifier.isServiceNumber(number);
  }
}
