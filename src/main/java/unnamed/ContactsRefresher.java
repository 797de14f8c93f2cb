/*
 * Requests an immediate sync of the contacts authority for every account of the app's account
 * type; if there is no such account, nothing is requested.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * Asks the app's contacts sync adapter to sync now, for each of the app's accounts.
 */
public class ContactsRefresher {

    static final String ACCOUNT_TYPE = "com.elrefen.messenger";
    static final String AUTHORITY = "com.elrefen.messenger.cloudcontacts";

    private final Context context;

    @Inject
    public ContactsRefresher(@ForApplication Context context) {
        this.context = context;
    }

    public void refresh() {
        Bundle extras = new Bundle();
        // A manual sync makes the sync framework ignore the user's auto-sync setting and any
        // backoff, and an expedited sync puts the request ahead of the syncs already queued.
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        for (Account account : AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE)) {
            ContentResolver.requestSync(account, AUTHORITY, extras);
        }
    }
}
