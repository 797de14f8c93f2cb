/*
 * Failure pipe that returns a null Promise for any failure value, ignoring the input.
 */
package unnamed;

import com.elrefen.deferred.Fail;
import com.elrefen.deferred.Promise;

public final class ThrowablePipeNull implements Fail.Pipe.Immediately {
    public static final ThrowablePipeNull INSTANCE = new ThrowablePipeNull();

    private ThrowablePipeNull() {
    }

    public final Promise pipe(Object obj) {
        return null;
    }
}
