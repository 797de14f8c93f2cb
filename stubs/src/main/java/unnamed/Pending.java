package unnamed;

/**
 * Stand-in for Play services' PendingResult (com.google.android.gms.common.api): the result of a
 * call to {@link stubs.wearable.PlayServices}, which answers at once.
 */
public class Pending<R> {

    private final R result;

    Pending(R result) {
        this.result = result;
    }

    /**
     * Returns at once; PendingResult.await blocks.
     */
    public R await() {
        return result;
    }
}
