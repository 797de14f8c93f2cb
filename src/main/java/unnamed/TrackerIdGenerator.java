package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Singleton;

/**
 * Numbers the calls for the stats, one id per call started.
 */
@Singleton
public class TrackerIdGenerator {

    private final AtomicInteger lastId = new AtomicInteger();

    public int nextId() {
        // The first id is 1; past Integer.MAX_VALUE it wraps to negative values.
        return lastId.incrementAndGet();
    }
}
