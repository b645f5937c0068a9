/*
 * Represents a closed range with a lower and an upper bound of any Comparable type, compared and
 * hashed by its two bounds. Ranges are built directly, copied with copy, clone or copyTo, or
 * derived from a list. rangeBySelector and valueRangeOf each scan every element once and keep the
 * smallest and largest value seen.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Instantiable;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

class ComparableRange<T extends Comparable<T>> extends Instantiable {
    private T max;
    private T min;

    public final T getMin() {
        return this.min;
    }

    public final T getMax() {
        return this.max;
    }

    /**
     * Leaves both bounds null. copy uses this constructor before copyTo fills the bounds, and
     * methods that read the bounds, such as isDefault and hashCode, fail on a range left this way.
     */
    public ComparableRange() {
    }

    public ComparableRange(T min, T max) {
        // Throws when min.compareTo(max) returns 1. Equal bounds are accepted.
        if (min.compareTo(max) == 1) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        this.min = min;
        this.max = max;
    }

    /**
     * The class argument is ignored and only selects this constructor.
     */
    ComparableRange(Class<T> cls, T min, T max) {
        this(min, max);
    }

    public final boolean sameBounds(ComparableRange<T> comparableRange) {
        return ObjectEquality.areEqual(this.min, comparableRange.min) && ObjectEquality.areEqual(this.max, comparableRange.max);
    }

    /**
     * True when both bounds equal the default value for the runtime class of min, which is the
     * range that emptyOf builds.
     */
    public final boolean isDefault() {
        Object defaultValue = TypeUtil.defaultValue(this.min.getClass());
        return this.min.equals(defaultValue) && this.max.equals(defaultValue);
    }

    public ComparableRange<T> copy() {
        ComparableRange<T> comparableRange = new ComparableRange<>();
        copyTo(comparableRange);
        return comparableRange;
    }

    /**
     * Copies only the bound references, so both ranges share the same bound objects.
     */
    public void copyTo(ComparableRange comparableRange) {
        comparableRange.min = this.min;
        comparableRange.max = this.max;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object obj) {
        copyTo((ComparableRange) obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (!TypeUtil.isInstance(obj, ComparableRange.class)) {
            return false;
        }
        // Any ComparableRange is accepted, and equality rests on sameBounds alone.
        return sameBounds(((ComparableRange) TypeUtil.cast(obj, ComparableRange.class)).copy().copy());
    }

    @Override
    public int hashCode() {
        return (((17 * 31) + this.min.hashCode()) * 31) + this.max.hashCode();
    }

    public static <T extends Comparable<T>> ComparableRange<T> emptyOf(Class<T> cls) {
        T empty = TypeUtil.defaultValue(cls);
        return new ComparableRange<>(empty, empty);
    }

    /**
     * The default value of cls marks a bound as not yet set, so the first element replaces both
     * bounds. For selected values 5, 2, 9 the range goes [5,5], then [2,5], then [2,9]. A selected
     * value equal to the default puts that bound back into the unset state, and the next value
     * replaces it. An empty list yields a range of two defaults.
     */
    public static <T extends Comparable<T>> ComparableRange<T> rangeBySelector(AssignmentList<Object> iGenericEnumerable, Selector<T> selector, Class<T> cls) {
        T min = TypeUtil.defaultValue(cls);
        T max = min;
        Iterator<Object> it = iGenericEnumerable.iterator();
        try {
            while (it.hasNext()) {
                T select = selector.select(it.next());
                if (ObjectEquality.areEqual(min, TypeUtil.defaultValue(cls)) || min.compareTo(select) == 1) {
                    min = select;
                }
                if (ObjectEquality.areEqual(max, TypeUtil.defaultValue(cls)) || max.compareTo(select) == -1) {
                    max = select;
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
        return new ComparableRange<>(min, max);
    }

    /**
     * Both bounds start at 0.0, so the range always includes zero: rates 3 and 7 give [0, 7],
     * rates -2 and 5 give [-2, 5], and no markers give [0, 0]. Every marker of every series is
     * cast to PairedValue, so a marker of another type throws ClassCastException.
     */
    public static ComparableRange<Double> valueRangeOf(AssignmentList<ChartSeriesBase> iGenericEnumerable) {
        double min = 0.0;
        double max = 0.0;
        Iterator<ChartSeriesBase> it = iGenericEnumerable.iterator();
        try {
            while (it.hasNext()) {
                Iterator<AbstractBaseMarker> it2 = it.next().getItems().iterator();
                try {
                    while (it2.hasNext()) {
                        PairedValue offsetLabel = (PairedValue) it2.next();
                        if (min > offsetLabel.getRate()) {
                            min = offsetLabel.getRate();
                        }
                        if (max < offsetLabel.getRate()) {
                            max = offsetLabel.getRate();
                        }
                    }
                } finally {
                    if (TypeUtil.isInstance(it2, ClosableIterator.class)) {
                        ((ClosableIterator) it2).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
        return new ComparableRange<>(Double.valueOf(min), Double.valueOf(max));
    }

    /**
     * Maps one list element to the value that rangeBySelector compares.
     */
    interface Selector<T extends Comparable> {
        T select(Object obj);
    }
}
