/*
 * Passes each overridden call straight to the wrapped map, so reads and writes go through to it.
 * The other Map methods come from AbstractMap and work through entrySet, which is the wrapped
 * map's own set.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/**
 * A Map that hands every call to the map it wraps.
 */
public class MapWrapper<K, V> extends AbstractMap<K, V> {

    private final Map<K, V> map;

    public MapWrapper(Map<K, V> map) {
        this.map = map;
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return map.entrySet();
    }

    @Override
    public V get(Object key) {
        return map.get(key);
    }

    @Override
    public V put(K key, V value) {
        return map.put(key, value);
    }

    @Override
    public V remove(Object key) {
        return map.remove(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public void clear() {
        map.clear();
    }
}
