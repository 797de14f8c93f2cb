/*
 * Stream consumer that casts each element to JobTimer, then calls cancel on it and after that
 * reset.
 */
package unnamed;

import com.annimon.stream.function.Consumer;
import com.elrefen.commons.concurrent.JobTimer;

public final class JobTimerCanceller implements Consumer {
    public static final JobTimerCanceller INSTANCE = new JobTimerCanceller();

    private JobTimerCanceller() {
    }

    public final void accept(Object obj) {
        JobTimer timer = (JobTimer) obj;
        timer.cancel();
        timer.reset();
    }
}
