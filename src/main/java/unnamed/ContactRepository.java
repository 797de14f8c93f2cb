package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * The phone's own contacts, looked up by number.
 */
public class ContactRepository {

  private final Context context;

  @Inject
  public ContactRepository(@ForApplication Context context) {
    this.context = context;
  }

  /** The contact with this number; one without a name holds just the number when none has it. */
  public Contact findContact(String number) {
    // An empty number is not looked up; it comes back with no name.
    if (number.isEmpty()) {
      return new Contact(null, number);
    }
    // Encoded so that characters such as "+", "#" or spaces stay within one path segment.
    Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
    // try-with-resources closes the cursor and skips a null one without error.
    try (Cursor cursor = context.getContentResolver().query(uri,
        new String[] {ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.NUMBER},
        null, null, null)) {
      // Only the first matching row is used. Its number is the stored one and may be formatted
      // differently from the argument.
      if (cursor != null && cursor.moveToFirst()) {
        // Columns follow the projection: 0 is the display name, 1 the number.
        return new Contact(cursor.getString(0), cursor.getString(1));
      }
    } catch (SecurityException e) {
      // Without the contacts permission no contact is known.
    }
    // On no match, no cursor or no permission, the name is null and the number is the one asked
    // for.
    return new Contact(null, number);
  }

  /** Opens the contact with this number, or offers to add one. */
  public Intent createLookupRequest(String number) {
    // NEW_TASK lets this start from the application context, which has no task of its own.
    return new Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, Uri.fromParts("tel", number, null))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  }

  public static class Contact {

    private final String name;
    private final String number;

    /**
     * Package-private, so only the repository makes these.
     */
    Contact(String name, String number) {
      this.name = name;
      this.number = number;
    }

    public String getName() {
      return name;
    }

    public String getNumber() {
      return number;
    }
  }
}
