package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * The provider behind the cloud contacts' sync authority ({@link ContactsRefresher#AUTHORITY}): the
 * system runs a sync adapter only for an authority a provider holds. The contacts themselves live in
 * the app's own database, so it serves no rows.
 */
public class CloudContactsProvider extends ContentProvider {

    @Override public boolean onCreate() {
        // There is nothing to open, so it always reports a successful load.
        return true;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // No rows: queries get null, and inserts, updates and deletes change nothing.
        return null;
    }

    @Override public String getType(Uri uri) {
        return null;
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
