package unnamed;

import java.util.Map;

/**
 * How long each step after login took, in milliseconds, by step name.
 */
public interface PostLoginTimings {

    /**
     * Each step name maps to one duration; a repeated step keeps one entry.
     */
    Map<String, Long> getEventTimes();
}
