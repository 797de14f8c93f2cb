package unnamed;

import com.elrefen.messenger.push2talk.domain.filter.FilterType;

/**
 * A push-to-talk voice filter, known by its type.
 */
public class SoundFilter {

    private final FilterType type;

    public SoundFilter(FilterType type) {
        this.type = type;
    }

    public boolean isOfType(FilterType type) {
        // Compared by reference. A null type matches only a filter built with null.
        return this.type == type;
    }
}
