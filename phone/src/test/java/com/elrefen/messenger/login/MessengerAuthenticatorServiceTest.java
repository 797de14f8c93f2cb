/*
 * Exercises the account authenticator in two ways. The service hands out a binder only for the
 * authenticator action. The authenticator answers getAuthToken with the token AccountManager holds
 * for that account and token type, or with a bad-authentication error when none is stored.
 */
package com.elrefen.messenger.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.MessengerAuthenticator;

/** The account authenticator the system binds: its binder, and the tokens it answers with. */
@RunWith(RobolectricTestRunner.class)
public class MessengerAuthenticatorServiceTest {

    @Test
    public void bindsOnlyForTheAuthenticatorAction() {
        Intent intent = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT);
        MessengerAuthenticatorService service =
                Robolectric.buildService(MessengerAuthenticatorService.class, intent).create().get();
        // Any other action gets null, so only the authenticator binding receives a binder.
        assertNotNull(service.onBind(intent));
        assertNull(service.onBind(new Intent("other")));
    }

    @Test
    public void answersTheTokenTheLoginStored() {
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        Account account = new Account("ana", "com.elrefen.messenger");
        // Null password and extras: the account exists but has no token yet.
        accounts.addAccountExplicitly(account, null, null);
        MessengerAuthenticator authenticator = new MessengerAuthenticator(RuntimeEnvironment.getApplication());
        // With no stored token, the result carries ERROR_CODE_BAD_AUTHENTICATION instead of a
        // token.
        assertEquals(AccountManager.ERROR_CODE_BAD_AUTHENTICATION,
                authenticator.getAuthToken(null, account, "session", null).getInt(AccountManager.KEY_ERROR_CODE));
        accounts.setAuthToken(account, "session", "t0k3n");
        Bundle result = authenticator.getAuthToken(null, account, "session", null);
        // Once set, the token comes back together with the account name.
        assertEquals("t0k3n", result.getString(AccountManager.KEY_AUTHTOKEN));
        assertEquals("ana", result.getString(AccountManager.KEY_ACCOUNT_NAME));
    }
}
