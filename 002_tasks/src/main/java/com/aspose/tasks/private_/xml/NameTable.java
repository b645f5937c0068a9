/*
 * Interns names in a map so that equal names share one String instance and can be compared by
 * reference.
 */
package com.aspose.tasks.private_.xml;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one string object for each distinct name, so that names read from XML can be compared by
 * reference.
 */
public class NameTable {

    /**
     * Each key maps to itself, so a lookup with an equal string returns the first instance that
     * was stored.
     */
    private final Map<String, String> names = new HashMap<String, String>();

    /** Returns the stored string equal to the name, storing the name first if it is new. */
    public String add(String name) {
        String known = names.get(name);
        if (known != null) {
            return known;
        }
        names.put(name, name);
        return name;
    }

    /** Returns the stored string equal to the name, or null when the name is not stored. */
    public String get(String name) {
        return names.get(name);
    }
}
