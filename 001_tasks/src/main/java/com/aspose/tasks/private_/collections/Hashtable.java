/*
 * Wraps a LinkedHashMap, so keys come back in insertion order. Null keys throw and null values are
 * stored. get cannot tell a missing key from a null value without containsKey.
 */
package com.aspose.tasks.private_.collections;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values of any type looked up by keys of any type; a key that is not there reads as null.
 */
public class Hashtable {
    private final Map<Object, Object> map;

    public Hashtable() {
        this(new LinkedHashMap<Object, Object>());
    }

    private Hashtable(Map<Object, Object> map) {
        this.map = map;
    }

    /**
     * A table over the same entries whose every access is synchronized.
     */
    public static Hashtable synchronizedTable(Hashtable table) {
        // Shares the same map, so writes through either table show in both.
        return new Hashtable(Collections.synchronizedMap(table.map));
    }

    public void add(Object key, Object value) {
        checkKey(key);
        if (map.containsKey(key)) {
            // Unlike put, add throws on an existing key.
            throw new IllegalArgumentException("Item has already been added.");
        }
        map.put(key, value);
    }

    public Object get(Object key) {
        checkKey(key);
        return map.get(key);
    }

    public void put(Object key, Object value) {
        checkKey(key);
        map.put(key, value);
    }

    public boolean containsKey(Object key) {
        checkKey(key);
        return map.containsKey(key);
    }

    public void remove(Object key) {
        checkKey(key);
        // Removing a missing key does nothing.
        map.remove(key);
    }

    public int size() {
        return map.size();
    }

    public ItemList<Object> getKeys() {
        return new ItemList<Object>(map.keySet());
    }

    public Hashtable copy() {
        // Shallow copy into a plain LinkedHashMap. It is not synchronized even when this table is,
        // and keys and values are shared.
        return new Hashtable(new LinkedHashMap<Object, Object>(map));
    }

    private static void checkKey(Object key) {
        if (key == null) {
            throw new NullPointerException("key");
        }
    }
}
