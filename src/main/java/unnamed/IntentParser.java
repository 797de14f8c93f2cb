package unnamed;

import android.content.Intent;

import javax.inject.Inject;

/**
 * Reads the SIM slot an outgoing-call broadcast was dialed from, under the extra names dialers
 * use for it; null if the intent names none.
 */
public class IntentParser {

  /**
   * Order matters: the first of these names the intent carries decides the slot.
   */
  private static final String[] SIM_SLOT_EXTRAS = {
      "com.android.phone.extra.slot", "slot", "simSlot", "simId", "subscription", "phone"
  };

  @Inject
  public IntentParser() {
  }

  public CallRequest parse(Intent intent) {
    for (String extra : SIM_SLOT_EXTRAS) {
      if (intent.hasExtra(extra)) {
        // The slot is -1 when that extra holds no int.
        return new CallRequest(intent.getIntExtra(extra, -1), extra);
      }
    }
    return null;
  }
}
