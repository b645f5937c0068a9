/*
 * Wraps a Map and rejects null keys on every keyed call, while allowing null values. The default
 * map is a LinkedHashMap, so iteration, keys, values and copyToTArray all follow insertion order.
 * With a comparer, a ComparerMap makes comparer-equal keys one entry. Indexer-style set_Item adds
 * or replaces, while addItem throws on an existing key.
 */
package com.aspose.tasks.private_.collections;

import com.aspose.tasks.private_.Collections.Generic.KeyNotFoundException;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values looked up by key; keys are unique and kept in the order they were added.
 */
public class Dictionary<K, V> implements GenericDictionary<K, V> {
    private final Map<K, V> map;

    public Dictionary() {
        map = new LinkedHashMap<K, V>();
    }

    public Dictionary(int capacity) {
        // Zero or negative capacity becomes 1, so new Dictionary(0) still builds a map.
        map = new LinkedHashMap<K, V>(Math.max(capacity, 1));
    }

    /** Keys the comparer finds equal are one key. */
    public Dictionary(java.util.Comparator<? super K> comparer) {
        // Entries go to a ComparerMap, which maps each key to its first-added comparer-equal key.
        this(new ComparerMap<K, V>(comparer));
    }

    protected Dictionary(Map<K, V> map) {
        // The given map is used as it is, not copied, so its existing entries and key rules carry
        // over.
        this.map = map;
    }

    public Dictionary(GenericDictionary<K, V> items) {
        this();
        // Goes through addItem, so a key that repeats in items throws.
        addAll(items);
    }

    protected final void addAll(GenericDictionary<K, V> items) {
        for (KeyValuePair<K, V> pair : items) {
            addItem(pair.getKey(), pair.getValue());
        }
    }

    @Override
    public V get_Item(K key) {
        checkKey(key);
        V value = map.get(key);
        // Null values are allowed, so a null from get is a miss only when containsKey also says
        // so.
        if (value == null && !map.containsKey(key)) {
            throw new KeyNotFoundException();
        }
        return value;
    }

    @Override
    public void set_Item(K key, V value) {
        checkKey(key);
        // Adds a new key or replaces an existing value; it never throws on an existing key.
        map.put(key, value);
    }

    @Override
    public void addItem(K key, V value) {
        checkKey(key);
        // Unlike set_Item, an existing key throws here instead of being replaced.
        if (map.containsKey(key)) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        map.put(key, value);
    }

    @Override
    public boolean containsKey(K key) {
        checkKey(key);
        return map.containsKey(key);
    }

    @Override
    public boolean removeItemByKey(K key) {
        checkKey(key);
        if (!map.containsKey(key)) {
            return false;
        }
        map.remove(key);
        return true;
    }

    @Override
    public boolean tryGetValue(K key, V[] value) {
        checkKey(key);
        if (map.containsKey(key)) {
            value[0] = map.get(key);
            return true;
        }
        // On a miss, value[0] is still written, with the default that TypeUtil gives for the
        // array's component type; the array needs at least one slot.
        value[0] = (V) TypeUtil.defaultValue(value.getClass().getComponentType());
        return false;
    }

    @Override
    public ItemList<K> getKeys() {
        // A snapshot copy: later changes to the dictionary do not reach the returned list, and
        // changes to the list do not reach the dictionary.
        return new ItemList<K>(map.keySet());
    }

    @Override
    public ItemList<V> getValues() {
        return new ItemList<V>(map.values());
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public void addItem(KeyValuePair<K, V> item) {
        addItem(item.getKey(), item.getValue());
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public boolean containsItem(KeyValuePair<K, V> item) {
        // Matches only when the key is present and its stored value equals the pair's value, null
        // included.
        return map.containsKey(item.getKey()) && java.util.Objects.equals(map.get(item.getKey()), item.getValue());
    }

    @Override
    public void copyToTArray(KeyValuePair<K, V>[] array, int arrayIndex) {
        // Writes in insertion order starting at arrayIndex, so the array needs size() free slots
        // from there.
        for (Map.Entry<K, V> entry : map.entrySet()) {
            array[arrayIndex++] = new KeyValuePair<K, V>(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public boolean removeItem(KeyValuePair<K, V> item) {
        // A pair whose value differs from the stored one leaves the entry in place and returns
        // false.
        if (!containsItem(item)) {
            return false;
        }
        map.remove(item.getKey());
        return true;
    }

    @Override
    public ItemIterator<KeyValuePair<K, V>> iterator() {
        return new ItemIterator<KeyValuePair<K, V>>() {
            private Iterator<Map.Entry<K, V>> entries = map.entrySet().iterator();

            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public KeyValuePair<K, V> next() {
                Map.Entry<K, V> entry = entries.next();
                // Each step builds a fresh pair, so changing the returned pair does not change the
                // dictionary.
                return new KeyValuePair<K, V>(entry.getKey(), entry.getValue());
            }

            @Override
            public void reset() {
                // Starts over from the first entry in the map's order.
                entries = map.entrySet().iterator();
            }

            @Override
            public void dispose() {
            }
        };
    }

    protected final Map<K, V> getMap() {
        // Gives subclasses direct access to the backing map, bypassing the null-key check.
        return map;
    }

    private static void checkKey(Object key) {
        // The backing LinkedHashMap would accept a null key; this check rejects it for every keyed
        // call.
        if (key == null) {
            throw new NullPointerException("key");
        }
    }
}
