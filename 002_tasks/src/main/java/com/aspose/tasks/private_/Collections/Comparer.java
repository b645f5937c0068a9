/*
 * Compares two arbitrary objects with nulls first, and otherwise by whichever of them is
 * Comparable; DEFAULT is the only instance.
 */
package com.aspose.tasks.private_.Collections;

import java.util.Comparator;

/**
 * Orders objects by their own natural order; null comes before any object.
 */
public final class Comparer implements Comparator<Object> {
    public static final Comparer DEFAULT = new Comparer();

    private Comparer() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object a, Object b) {
        // Catches the same object twice and two nulls, so comparing null with null gives 0.
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (a instanceof Comparable) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        // Only b is Comparable, so its result is negated to keep the sign describing a against b:
        // a b.compareTo(a) of 1 gives -1.
        if (b instanceof Comparable) {
            return -((Comparable<Object>) b).compareTo(a);
        }
        throw new IllegalArgumentException("At least one object must implement Comparable.");
    }
}
