package unnamed;

import java.util.LinkedHashSet;

/**
 * Listeners, each once, told in the order they were added.
 */
public class ListenerSet<T> extends LinkedHashSet<T> {
}
