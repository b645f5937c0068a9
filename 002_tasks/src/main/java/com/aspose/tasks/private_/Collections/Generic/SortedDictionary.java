/*
 * Backs the base Dictionary with a TreeMap, so keys are kept sorted, either in natural order or by
 * a given comparator.
 */
package com.aspose.tasks.private_.Collections.Generic;

import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collections.Dictionary;

import java.util.Comparator;
import java.util.TreeMap;

/**
 * Values looked up by key, walked in the order of their keys.
 */
public class SortedDictionary<K, V> extends Dictionary<K, V> {
    public SortedDictionary() {
        super(new TreeMap<K, V>());
    }

    public SortedDictionary(Comparator<? super K> comparer) {
        super(new TreeMap<K, V>(comparer));
    }

    public SortedDictionary(GenericDictionary<K, V> items) {
        // The copy always uses natural key order, not any comparator the source has.
        this();
        addAll(items);
    }
}
