package unnamed;

import android.content.Intent;

/**
 * An action of the group profile: the screen it opens.
 */
public class ProfileAction {

    private final Intent intent;

    public ProfileAction(Intent intent) {
        // The intent is kept as given and started each time the command runs.
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
