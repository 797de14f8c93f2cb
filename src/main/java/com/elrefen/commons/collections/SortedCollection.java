package com.elrefen.commons.collections;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list kept in its comparator's order, whose elements can also be found by a key that the
 * indexer takes from each. Equal elements keep the order they were added in.
 */
public class SortedCollection<K, V> extends AbstractList<V> {

    public interface SerializableComparator<V> extends Comparator<V>, Serializable {
    }

    public interface KeyIndexer<V, K> {
        K getKey(V value);
    }

    private final List<V> elements = new ArrayList<>();
    private final Map<K, V> byKey = new HashMap<>();
    private final SerializableComparator<V> comparator;
    private final KeyIndexer<V, K> indexer;

    public SortedCollection(SerializableComparator<V> comparator, KeyIndexer<V, K> indexer) {
        this.comparator = comparator;
        this.indexer = indexer;
    }

    @Override
    public V get(int index) {
        return elements.get(index);
    }

    /** The element last added under the key, or null. */
    public V get(K key) {
        return byKey.get(key);
    }

    public boolean containsKey(K key) {
        return byKey.containsKey(key);
    }

    /** Removes the element last added under the key; returns it, or null. */
    public V removeElement(K key) {
        V value = byKey.remove(key);
        if (value != null) {
            // List removal uses equals and takes the first equal element.
            elements.remove(value);
        }
        return value;
    }

    @Override
    public boolean add(V value) {
        // binarySearch returns a match's index, or -(insertion point) - 1 when there is none; for
        // example, -3 becomes index 2.
        int index = Collections.binarySearch(elements, value, comparator);
        if (index < 0) {
            index = -index - 1;
        }
        // Steps past every equal element, so a new one goes after them and equal elements keep the
        // order they were added in.
        while (index < elements.size() && comparator.compare(elements.get(index), value) == 0) {
            index++;
        }
        elements.add(index, value);
        // A second element under the same key replaces the first in byKey, but both stay in the
        // list.
        byKey.put(indexer.getKey(value), value);
        return true;
    }

    @Override
    public V remove(int index) {
        V value = elements.remove(index);
        // Drops whichever map entry holds this element, matched by equals.
        byKey.values().remove(value);
        return value;
    }

    @Override
    public int size() {
        return elements.size();
    }
}
