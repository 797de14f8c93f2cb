/*
 * Checks a contacts-app row and then opens the start-conversation screen. The returned promise is
 * already settled when dispatch returns: it is rejected for a non-phone MIME type or a missing
 * row, and resolved otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds;

import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.conversations.startconversation.view.StartConversationActivity;

import javax.inject.Inject;

import com.elrefen.ioc.ForApplication;

/**
 * Opens the screen for a row of the phone's contacts app: a phone row that still exists starts a
 * conversation; any other MIME type, or a row that is gone, fails.
 */
public class NativeContactDispatcher {

    private final Context context;
    private final DeferredFactory deferredFactory;

    @Inject
    public NativeContactDispatcher(@ForApplication Context context, DeferredFactory deferredFactory) {
        this.context = context;
        this.deferredFactory = deferredFactory;
    }

    public Promise<Void, Exception, Void> dispatch(String mimeType, Uri uri) {
        Deferred<Void, Exception, Void> deferred = deferredFactory.create();
        if (!CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
            // A non-phone MIME type is rejected before any query is run.
            return deferred.reject(new IllegalArgumentException("No screen for " + mimeType));
        }
        // Only the number column is requested, and its value is never read; the query serves only
        // to check that the row exists.
        Cursor cursor = context.getContentResolver().query(uri, new String[] {CommonDataKinds.Phone.NUMBER}, null, null, null);
        try {
            // Both a null cursor and an empty result count as a missing row; the finally block
            // closes the cursor on the reject path and on the success path.
            if (cursor == null || !cursor.moveToFirst()) {
                return deferred.reject(new IllegalArgumentException("No contact row at " + uri));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // NEW_TASK is needed because the injected context is the application context, not an
        // activity; the URI is not passed to the screen.
        context.startActivity(StartConversationActivity.createIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return deferred.resolve(null);
    }
}
