/*
 * Passes a channel id string to ContactTableHelper.validate, then returns the fixed string "?"
 * whatever the id was.
 */
package unnamed;

import com.annimon.stream.function.Function;
import com.elrefen.contacts.storage.ContactTableHelper;

public final class ContactLookupFunction implements Function {
  public static final ContactLookupFunction INSTANCE = new ContactLookupFunction();

  @Override
  public final Object apply(Object globalChannelId) {
    String it = (String) globalChannelId;
    // Whatever validate does, the value returned below does not depend on it.
    ContactTableHelper.validate(it);
    return "?";
  }

  private ContactLookupFunction() {
  }
}
