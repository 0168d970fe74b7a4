package app.cache;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

import unnamed.Log;

/**
 * Cache of the values of one type, keyed by one key type, with eviction of idle values.
 *
 * @param <K>
 *        type of the keys.
 * @param <V>
 *        type of the values.
 */
public class TypeCache<K extends CacheKey, V extends CacheValue<?>> {
    private final Class<K> keyClass;
    private final Class<V> valueClass;
    private final ConcurrentHashMap<K, V> map = new ConcurrentHashMap<>();
    private final Map<K, V> view = new View();

    /**
     * Constructs an empty cache for the given key and value types.
     *
     * @param keyClass
     *        class of the keys.
     * @param valueClass
     *        class of the values.
     */
    public TypeCache(Class<K> keyClass, Class<V> valueClass) {
        this.keyClass = keyClass;
        this.valueClass = valueClass;
    }

    /**
     * Returns this cache as a map whose reads mark the values as used, if the requested types fit.
     *
     * @param keys
     *        requested key class, or null for any.
     * @param values
     *        requested value class, or null for any.
     *
     * @return the map, or null if the types do not fit this cache.
     */
    @SuppressWarnings("unchecked")
    public <A, B> Map<A, B> asMap(Class<?> keys, Class<?> values) {
        if (keys != null && !keys.isAssignableFrom(keyClass)) {
            return null;
        }
        if (values != null && !values.isAssignableFrom(valueClass)) {
            return null;
        }
        return (Map<A, B>) view;
    }

    /**
     * Drops every value (force) or those not used since the previous eviction.
     *
     * @param force
     *        whether to drop every value.
     * @param removed
     *        incremented for every value dropped.
     * @param left
     *        incremented for every value kept.
     */
    public synchronized void evict(boolean force, AtomicLong removed, AtomicLong left) {
        for (Map.Entry<K, V> e : map.entrySet()) {
            V v = e.getValue();
            if ((force || !v.takeUsed()) && map.remove(e.getKey(), v)) {
                v.dispose();
                removed.incrementAndGet();
            } else {
                left.incrementAndGet();
            }
        }
    }

    /**
     * Drops the values not used since the deadline.
     *
     * @param deadline
     *        values last used before this time are dropped, in milliseconds since the epoch.
     * @param now
     *        the current time, in milliseconds since the epoch.
     */
    public synchronized void sweep(long deadline, long now) {
        int dropped = 0;
        for (Map.Entry<K, V> e : map.entrySet()) {
            V v = e.getValue();
            if (v.getLastAccess() < deadline && map.remove(e.getKey(), v)) {
                v.dispose();
                dropped++;
            }
        }
        if (dropped > 0) {
            Log.logger.debug("Dropped " + dropped + " " + valueClass.getSimpleName() + " entries idle for over "
                    + (now - deadline) + " ms");
        }
    }

    /**
     * Drops every value.
     */
    public synchronized void clear() {
        for (K k : map.keySet()) {
            V v = map.remove(k);
            if (v != null) {
                v.dispose();
            }
        }
    }

    /**
     * Returns the number of values held.
     *
     * @return number of values.
     */
    public int size() {
        return map.size();
    }

    /**
     * Returns a snapshot of the entries held.
     *
     * @return the entries.
     */
    public Collection<Map.Entry<?, CacheValue<?>>> entries() {
        List<Map.Entry<?, CacheValue<?>>> list = new ArrayList<>(map.size());
        for (Map.Entry<K, V> e : map.entrySet()) {
            list.add(new AbstractMap.SimpleImmutableEntry<Object, CacheValue<?>>(e.getKey(), e.getValue()));
        }
        return list;
    }

    /**
     * Map view of the cache: reads mark values as used, writes check the types.
     */
    private final class View extends AbstractMap<K, V> {
        @Override
        public V get(Object key) {
            V v = map.get(key);
            if (v != null) {
                v.touch();
            }
            return v;
        }

        @Override
        public boolean containsKey(Object key) {
            return map.containsKey(key);
        }

        @Override
        public V put(K key, V value) {
            return map.put(keyClass.cast(key), valueClass.cast(value));
        }

        @Override
        public V remove(Object key) {
            return map.remove(key);
        }

        @Override
        public V computeIfAbsent(K key, Function<? super K, ? extends V> create) {
            V v = map.computeIfAbsent(keyClass.cast(key), k -> valueClass.cast(create.apply(k)));
            if (v != null) {
                v.touch();
            }
            return v;
        }

        @Override
        public int size() {
            return map.size();
        }

        @Override
        public Set<Map.Entry<K, V>> entrySet() {
            return map.entrySet();
        }
    }
}
