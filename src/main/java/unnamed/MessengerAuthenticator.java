/*
 * Never creates or changes credentials itself. It only reads back tokens that the login has
 * already cached in the account manager, and answers every other request with an error bundle or
 * an exception.
 */
package unnamed;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

/**
 * The messenger's account authenticator. The account is made by the app's own login, which stores
 * its token; the system is answered from what that login stored.
 */
public class MessengerAuthenticator extends AbstractAccountAuthenticator {

    private final Context context;

    public MessengerAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
            String[] requiredFeatures, Bundle options) {
        // Returns an error bundle rather than an intent, so no add-account screen opens.
        return error(AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, "Log in from the messenger app");
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
            Bundle options) {
        // peekAuthToken reads only the cached token and makes no network call. Null means no token
        // was stored for this account and type.
        String token = AccountManager.get(context).peekAuthToken(account, authTokenType);
        if (token == null) {
            return error(AccountManager.ERROR_CODE_BAD_AUTHENTICATION, "Not logged in");
        }
        // Name, type and token are the keys the account manager expects in a successful token
        // result.
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, token);
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // The token type string itself serves as its label.
        return authTokenType;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        // Only a request naming no features is reported as supported; any named feature makes the
        // answer false.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, features == null || features.length == 0);
        return result;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
            Bundle options) {
        throw new UnsupportedOperationException();
    }

    /**
     * Used by both refusals above; it builds a bundle that holds only the error code and message
     * keys.
     */
    private static Bundle error(int code, String message) {
        Bundle result = new Bundle();
        result.putInt(AccountManager.KEY_ERROR_CODE, code);
        result.putString(AccountManager.KEY_ERROR_MESSAGE, message);
        return result;
    }
}
