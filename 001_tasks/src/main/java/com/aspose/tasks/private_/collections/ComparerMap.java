/*
 * Keeps a TreeMap from each key to the first-added key the comparer matches, and stores entries in
 * the LinkedHashMap under that stored key. Every lookup first maps the given key to its stored
 * form. For example, with a comparer that ignores case, put("A", 1) followed by put("a", 2) leaves
 * one entry, "A" with value 2.
 */
package com.aspose.tasks.private_.collections;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.TreeMap;

/**
 * The map behind a Dictionary built with a comparer: two keys the comparer finds equal are one key.
 * Entries keep the order they were added in; the key kept is the one first added.
 */
final class ComparerMap<K, V> extends LinkedHashMap<K, V> {
    private final TreeMap<K, K> keys;

    ComparerMap(Comparator<? super K> comparer) {
        keys = new TreeMap<K, K>(comparer);
    }

    @SuppressWarnings("unchecked")
    private K storedKey(Object key) {
        K stored = keys.get((K) key);
        // A key with no match stands for itself, so a new key is stored as given.
        return stored != null ? stored : (K) key;
    }

    @Override
    public V get(Object key) {
        return super.get(storedKey(key));
    }

    @Override
    public boolean containsKey(Object key) {
        return super.containsKey(storedKey(key));
    }

    @Override
    public V put(K key, V value) {
        K stored = storedKey(key);
        // Only new keys are registered, so the first-added form is never replaced.
        if (!keys.containsKey(stored)) {
            keys.put(stored, stored);
        }
        return super.put(stored, value);
    }

    @Override
    public V remove(Object key) {
        K stored = storedKey(key);
        // Removes the key from both maps, so a later put can register a different comparer-equal
        // form.
        keys.remove(stored);
        return super.remove(stored);
    }

    @Override
    public void clear() {
        keys.clear();
        super.clear();
    }
}
