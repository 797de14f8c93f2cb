package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The items an adapter shows, in order; the screen refills it in place.
 */
public class AbstractAdapteeList<T> extends ArrayList<T> {

    public AbstractAdapteeList(Collection<T> items) {
        // Starts from a copy of the items, so later changes to the source are not seen.
        super(items);
    }
}
