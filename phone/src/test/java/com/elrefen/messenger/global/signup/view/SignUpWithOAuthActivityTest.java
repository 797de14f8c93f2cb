/*
 * Drives the OAuth sign-up screen against a local stub backend, which each test starts, points the
 * endpoint repository at, and stops afterwards. The screen is launched with account extras, and
 * its fields are read through the data binding of the content view's first child. The test then
 * edits the nickname and clicks sign up. It polls until the activity finishes, then reads back
 * what the stub received at /signup/oauth.
 */
package com.elrefen.messenger.global.signup.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.stubs.backend.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import unnamed.SignUpWithOAuthBinding;

@RunWith(RobolectricTestRunner.class)
public class SignUpWithOAuthActivityTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so each test talks to its own server.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        // Runs before every test so that the screen's requests go to the stub's address.
        new EndpointConfigRepository(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
                .setEndpoint(backend.getAddress());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void showsTheAccountFromItsIntentAndClosesOnceTheBackendTakesTheSignUp() throws Exception {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), SignUpWithOAuthActivity.class.getName())
                .putExtra("email", "ana@example.org").putExtra("oauth_token", "oauth-1")
                .putExtra("nickname_proposal", "ana").putExtra("sign_up_session_token", "session-1");
        // Confirms that the manifest declares the activity for this explicit intent.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        SignUpWithOAuthActivity screen = Robolectric.buildActivity(SignUpWithOAuthActivity.class, intent).setup().get();
        // Runs posted main-thread work so the fields hold the intent's values before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Binds the already inflated root again to reach its views as fields. The content view's
        // first child is the layout's root.
        SignUpWithOAuthBinding binding = (SignUpWithOAuthBinding) androidx.databinding.DataBindingUtil.bind(
                ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));

        assertEquals("ana@example.org", binding.emailText.getText().toString());
        assertEquals("ana", binding.nicknameInput.getText().toString());
        assertEquals("Sign up", binding.toolbarLayout.toolbar.getTitle().toString());

        binding.nicknameInput.setText("ana.l");
        binding.signUpButton.performClick();
        // Waits out asynchronous work by sleeping and draining the main looper up to 500 times,
        // about 5 seconds in all, until the screen finishes.
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(screen.isFinishing());
        // A GET on the same path returns the body the stub recorded for the sign-up. The next
        // asserts check its nickname and session token keys.
        JSONObject sent = new JSONObject(read(new URL(backend.getAddress() + "/signup/oauth").openStream()));
        assertEquals("ana.l", sent.getString("nickname"));
        assertEquals("session-1", sent.getString("signUpSessionToken"));
    }

    /**
     * Reads the whole stream as UTF-8 and closes it, even when reading fails.
     */
    private static String read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
