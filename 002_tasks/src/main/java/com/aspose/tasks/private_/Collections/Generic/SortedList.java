/*
 * Uses the same TreeMap-backed key order as SortedDictionary, and adds a lookup of a key's
 * position in that order.
 */
package com.aspose.tasks.private_.Collections.Generic;

import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collections.Dictionary;

import java.util.Comparator;
import java.util.TreeMap;

/**
 * Values looked up by key, kept in the order of their keys.
 */
public class SortedList<K, V> extends Dictionary<K, V> {
    public SortedList() {
        super(new TreeMap<K, V>());
    }

    public SortedList(int capacity) {
        this();
    }

    public SortedList(Comparator<? super K> comparer) {
        super(new TreeMap<K, V>(comparer));
    }

    public SortedList(GenericDictionary<K, V> items) {
        this();
        addAll(items);
    }

    public int indexOfKey(K key) {
        TreeMap<K, V> map = (TreeMap<K, V>) getMap();
        // Every constructor gives the base a TreeMap, so the cast holds. The position is the count
        // of smaller keys: with keys 10, 20 and 30, looking up 30 gives 2, and a missing key gives
        // -1.
        return map.containsKey(key) ? map.headMap(key).size() : -1;
    }
}
