/*
 * Stores element properties in a hash map under integer ids, together with a fixed element kind.
 */
package com.aspose.tasks.private_.layout;

import java.util.HashMap;
import java.util.Map;

/**
 * The properties of a laid-out element, each under its property id, and the kind of element they
 * describe.
 */
public class Attributes {
    private final int kind;
    private final Map<Integer, Object> values = new HashMap<Integer, Object>();

    public Attributes(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    /**
     * Tells a property set to null apart from one never set, which get cannot do because both give
     * null.
     */
    public boolean has(int id) {
        return values.containsKey(id);
    }

    /** The value of the property; null when it is not set. */
    public Object get(int id) {
        return values.get(id);
    }

    public void set(int id, Object value) {
        values.put(id, value);
    }
}
