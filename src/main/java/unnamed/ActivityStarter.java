package unnamed;

import android.content.Intent;

/**
 * What starts a screen for its result: an activity or a fragment.
 */
public interface ActivityStarter {

    /**
     * requestCode comes back with the result, so separate requests can be told apart.
     */
    void startActivityForResult(Intent intent, int requestCode);
}
