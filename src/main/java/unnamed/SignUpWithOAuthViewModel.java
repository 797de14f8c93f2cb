package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.R;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import javax.inject.Inject;

/**
 * The OAuth sign-up: the account the OAuth login gave (email, token, the sign-up session) and the
 * nickname the user confirms. Signing up posts them to the backend ({endpoint}/signup/oauth);
 * once it accepts, the flow is completed. Leaving the screen ends the flow too.
 */
public class SignUpWithOAuthViewModel {

    private final ObservableField<String> email = new ObservableField<>();
    private final ObservableField<String> oAuthToken = new ObservableField<>();
    private final ObservableField<String> nicknameProposal = new ObservableField<>();
    private final ObservableField<String> signUpSessionToken = new ObservableField<>();
    private final ObservableField<String> error = new ObservableField<>();
    private final ObservableBoolean completed = new ObservableBoolean();
    private final ToolbarViewModel toolbarViewModel;
    private final EndpointConfigRepository endpoint;
    private final Context context;
    /**
     * Results are applied through the main looper, so the observable fields bound to the screen
     * only change on the UI thread.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    @Inject
    public SignUpWithOAuthViewModel(EndpointConfigRepository endpoint, @ForApplication Context context) {
        this.endpoint = endpoint;
        this.context = context;
        // The title is read once, from the application context, when the view model is built.
        this.toolbarViewModel = new ToolbarViewModel(context.getString(R.string.sign_up_with_oauth_title));
    }

    public ObservableField<String> email() {
        return email;
    }

    public ObservableField<String> oAuthToken() {
        return oAuthToken;
    }

    public ObservableField<String> nicknameProposal() {
        return nicknameProposal;
    }

    public ObservableField<String> signUpSessionToken() {
        return signUpSessionToken;
    }

    public ObservableField<String> error() {
        return error;
    }

    public ObservableBoolean completed() {
        return completed;
    }

    public ToolbarViewModel toolbarViewModel() {
        return toolbarViewModel;
    }

    /** Nothing runs only while the screen shows: a sign-up already sent finishes on its own. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onBackPressed() {
        // Back ends the flow through the same completed flag as an accepted sign-up.
        completed.set(true);
    }

    public void onSignUpClicked() {
        // A new attempt clears the last failure message, so it doesn't stay shown while the
        // request runs.
        error.set(null);
        String body;
        try {
            body = new JSONObject()
                    .put("email", email.get())
                    .put("oauthToken", oAuthToken.get())
                    .put("nickname", nicknameProposal.get())
                    .put("signUpSessionToken", signUpSessionToken.get())
                    .toString();
        } catch (JSONException e) {
            // Keys are fixed and values are strings, so put cannot fail here. A field that is
            // still null is left out of the body.
            throw new IllegalStateException(e);
        }
        // The backend call blocks, so it runs on its own thread. Each click sends its own request.
        new Thread(() -> {
            boolean accepted = post(body);
            // Go back to the main thread before touching the observable fields.
            mainThread.post(() -> {
                if (accepted) {
                    completed.set(true);
                } else {
                    error.set(context.getString(R.string.sign_up_with_oauth_failed));
                }
            });
        }).start();
    }

    private boolean post(String body) {
        try {
            // Only an IOException counts as a refusal. The answer is not read, so any normal
            // return means accepted.
            BackendCall.call(endpoint, "POST", "/signup/oauth", body);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
