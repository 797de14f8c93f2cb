/*
 * Checks that a sorted collection keeps its values in comparator order, serves them both by
 * position and by a key derived from each value, and removes them by key.
 */
package com.elrefen.commons.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class SortedCollectionTest {

    /** Keyed by the word, newest first by its number, as Album keeps moments by share id. */
    private final SortedCollection<String, String> newestFirst = new SortedCollection<>(
            (SortedCollection.SerializableComparator<String>) (a, b) -> Integer.compare(number(b), number(a)),
            value -> value.split(":")[0]);

    private static int number(String value) {
        return Integer.parseInt(value.split(":")[1]);
    }

    @Test
    public void keepsComparatorOrderAndFindsByKey() {
        newestFirst.addAll(Arrays.asList("a:1", "b:3", "c:2", "d:3"));
        // b:3 and d:3 tie and here stay in the order they were added.
        assertEquals(List.of("b:3", "d:3", "c:2", "a:1"), newestFirst);
        assertEquals("c:2", newestFirst.get("c"));
        // get takes either a key or an int position; position 3 is the last of the four.
        assertEquals("a:1", newestFirst.get(3));
    }

    @Test
    public void removesByKey() {
        newestFirst.addAll(Arrays.asList("a:1", "b:3"));
        assertEquals("a:1", newestFirst.removeElement("a"));
        assertFalse(newestFirst.containsKey("a"));
        // Removing a key that is no longer held returns null rather than throwing.
        assertNull(newestFirst.removeElement("a"));
        assertEquals(List.of("b:3"), newestFirst);
    }
}
