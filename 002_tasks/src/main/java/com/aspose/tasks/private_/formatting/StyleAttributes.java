/*
 * A HashMap from attribute id to boxed value; set overwrites any earlier value for the same id.
 */
package com.aspose.tasks.private_.formatting;

import java.util.HashMap;
import java.util.Map;

/**
 * The formatting attributes of a style node, by attribute id; values keep the boxed type they were
 * set with.
 */
public class StyleAttributes {
    private final Map<Integer, Object> values = new HashMap<Integer, Object>();

    /**
     * Storing null still counts for contains, although get then returns null just as it does for
     * an unset id.
     */
    public final void set(int id, Object value) {
        values.put(id, value);
    }

    /** The value of the attribute, or null when it is not set. */
    public final Object get(int id) {
        return values.get(id);
    }

    public final boolean contains(int id) {
        return values.containsKey(id);
    }
}
