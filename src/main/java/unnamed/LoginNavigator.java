/*
 * Starts the login start screen from the activity it was built with. It does not finish that
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.elrefen.messenger.global.login.view.StartActivity;

/**
 * Opens the login flow's start screen.
 */
public class LoginNavigator {

    private final Activity activity;

    public LoginNavigator(Activity activity) {
        this.activity = activity;
    }

    public void execute() {
        activity.startActivity(new Intent(activity, StartActivity.class));
    }
}
