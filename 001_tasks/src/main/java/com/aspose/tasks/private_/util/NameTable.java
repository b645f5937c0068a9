/*
 * Maps each name of a fixed list to its position, built once in the constructor, for lookup by
 * indexOf.
 */
package com.aspose.tasks.private_.util;

import java.util.HashMap;
import java.util.Map;

/**
 * A fixed list of names, each found by its position in the list; a switch over strings goes through
 * it as a switch over the positions.
 */
public class NameTable {

    private final Map<String, Integer> indexes;

    public NameTable(String... names) {
        // A capacity of twice the name count keeps the map under HashMap's default load factor, so
        // it never resizes while filling.
        indexes = new HashMap<String, Integer>(names.length * 2);
        for (int i = 0; i < names.length; i++) {
            // The first of two equal names keeps its position.
            indexes.putIfAbsent(names[i], i);
        }
    }

    /** The position of the name in the list, or -1 when it is not in the list (or is null). */
    public int indexOf(String name) {
        if (name == null) {
            return -1;
        }
        Integer index = indexes.get(name);
        return index != null ? index : -1;
    }
}
