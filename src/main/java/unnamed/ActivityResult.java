package unnamed;

import android.content.Intent;

/**
 * A screen's answer to a request: its result code (its data is not read).
 */
public class ActivityResult {

    private final int resultCode;

    /**
     * The data is dropped; only the result code is kept.
     */
    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
