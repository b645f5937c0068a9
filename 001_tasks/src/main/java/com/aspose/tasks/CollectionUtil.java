/*
 * Static helpers for walking iterables, tolerance comparisons, percentage scaling of durations and
 * costs, byte flag and date arithmetic, and culture and license queries. Every iterator loop
 * disposes its iterator in a finally block when it is a ClosableIterator, so early returns still
 * release it. Searches return TypeUtil.defaultValue of the given class when nothing matches.
 * Filters return a new list, which is empty rather than null for a null collection.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.globalization.RegionInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Collection;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;

class CollectionUtil {

    /**
     * Decoded once at class initialisation; getSystemName returns it in place of a currency code
     * equal to another decoded value.
     */
    private static String encoding = StringDecoder.decode(new byte[]{});

    /**
     * Runs preAlg, alg and postAlg in that order for each item at or past startIndex. Skipped
     * items are still counted, so the index passed is the position in the whole sequence:
     * startIndex 2 over five items runs indices 2, 3 and 4.
     */
    static <T> void runAlgorithm(Iterable<T> collection, ITreeAlgorithm<T> algorithm, int startIndex) {
        int index = 0;
        T item;
        Iterator<T> iterator = collection.iterator();
        try {
            while (iterator.hasNext()) {
                item = iterator.next();
                if (index >= startIndex) {
                    algorithm.preAlg(item, index);
                    algorithm.alg(item, index);
                    algorithm.postAlg(item, index);
                }
                index++;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) ((ClosableIterator) iterator).dispose();
        }
    }

    /**
     * Multiplies the cost by two decoded constants and reads the product as minutes. It then
     * rounds the total minutes to two decimals and builds a new accumulator from the rounded
     * figure.
     */
    static ValueAccumulator fromCostValue(CostValue value) {
        return ValueAccumulator.fromMinutes(MathHelper.round(ValueAccumulator.fromMinutes(TypeUtil.toDouble(CostValue.multiply(CostValue.multiply(new CostValue(StringDecoder.decode(new byte[]{})), value), new CostValue(StringDecoder.decode(new byte[]{}))), 15)).getTotalMinutes(), 2, (short) 1));
    }

    /**
     * Uses size() for IGenericCollection or Collection instances; anything else is walked once,
     * counting each element.
     */
    static <T> int count(Iterable<T> iterable) {
        if (TypeUtil.isInstance(iterable, IGenericCollection.class)) return ((IGenericCollection) iterable).size();
        if (TypeUtil.isInstance(iterable, Collection.class)) return ((Collection) iterable).size();
        int count = 0;
        Iterator<T> iterator = iterable.iterator();
        try {
            for (; iterator.hasNext(); iterator.next())
                count += 1;
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) ((ClosableIterator) iterator).dispose();
        }
        return count;
    }

    static boolean isSpecialCostValue(CostValue value) {
        return CostValue.areEqual(value, CostValue.MAX_VALUE) || CostValue.areEqual(value, CostValue.MIN_VALUE);
    }

    /**
     * The bound is strict, so a difference of exactly 1.0E-7 is not near zero, unlike the
     * inclusive nearlyEqual and withinTolerance checks.
     */
    static boolean isNearZero(double value) {
        return MathHelper.abs(value) < 1.0E-7d;
    }

    static boolean nearlyEqual(float a, float b) {
        return MathHelper.abs(a - b) <= 1.0E-7d;
    }

    static boolean withinTolerance(double a, double b, double v) {
        return MathHelper.abs(a - b) <= v;
    }

    static boolean nearlyEqual(double a, double b) {
        return withinTolerance(a, b, 1.0E-7d);
    }

    /**
     * Matching items keep their iteration order in the new list.
     */
    static <T> ItemList<T> filterByCondition(Iterable<T> collection, ICondition<T> condition) {
        ItemList<T> microsoftCollection = new ItemList<T>();
        if (collection == null)
            return microsoftCollection;
        T item;
        Iterator<T> iterator = collection.iterator();
        try {
            while (iterator.hasNext()) {
                item = iterator.next();
                if (condition.check(item))
                    microsoftCollection.addItem(item);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) ((ClosableIterator) iterator).dispose();
        }
        return microsoftCollection;
    }

    static <T> ItemList<T> filterByPredicate(Iterable<T> collection, Predicate<T> condition) {
        ItemList<T> microsoftCollection = new ItemList<T>();
        if (collection == null)
            return microsoftCollection;
        T item;
        Iterator<T> iterator = collection.iterator();
        try {
            while (iterator.hasNext()) {
                item = iterator.next();
                if (condition.test(item))
                    microsoftCollection.addItem(item);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) ((ClosableIterator) iterator).dispose();
        }
        return microsoftCollection;
    }

    /**
     * Stops at the first accepted item; the finally block still disposes the iterator on that
     * early return.
     */
    static <T> T findFirstByCondition(Class<T> klass, Iterable<T> collection, ICondition condition) {
        if (collection == null)
            return (T) TypeUtil.defaultValue(klass);
        T item;
        Iterator<T> iterator = collection.iterator();
        try {
            while (iterator.hasNext()) {
                item = iterator.next();
                if (condition.check(item))
                    return item;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) ((ClosableIterator) iterator).dispose();
        }
        return (T) TypeUtil.defaultValue(klass);
    }

    static <T> T findFirstByPredicate(Class<T> klass, Iterable<T> collection, Predicate<T> condition) {
        if (collection == null)
            return (T) TypeUtil.defaultValue(klass);
        T item;
        Iterator<T> iterator = collection.iterator();
        try {
            while (iterator.hasNext()) {
                item = iterator.next();
                if (condition.test(item))
                    return item;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) ((ClosableIterator) iterator).dispose();
        }
        return (T) TypeUtil.defaultValue(klass);
    }

    static <T> T findMatch(Class<T> klass, Iterable<T> collection, ICondition<T> condition) {
        if (collection == null)
            return (T) TypeUtil.defaultValue(klass);
        T item;
        Iterator<T> iterator = collection.iterator();
        try {
            while (iterator.hasNext()) {
                item = iterator.next();
                if (condition.check(item))
                    return item;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) ((ClosableIterator) iterator).dispose();
        }
        return (T) TypeUtil.defaultValue(klass);
    }

    /**
     * Depth-first pre-order search: the task is checked before its children, and each child's
     * whole subtree is searched before the next sibling. Returns null when nothing in the tree
     * matches.
     */
    static Task findTask(Task task, ICondition<Task> condition) {
        if (condition.check(task)) return task;
        Task result;
        Iterator<Task> iterator = task.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                result = findTask(iterator.next(), condition);
                if (result != null) return result;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) ((ClosableIterator) iterator).dispose();
        }
        return null;
    }

    static double clamp(double value, double min, double max) {
        if (value < min) return min;
        if (value > max) return max;
        return value;
    }

    /**
     * factor is a percentage: value times factor over 100, so 200 at factor 25 gives 50.
     */
    static CostValue scaleCostValue(CostValue value, double factor) {
        return CostValue.divide(CostValue.multiply(value, TypeUtil.toDecimal(factor, 14)), TypeUtil.toDecimal(100, 9));
    }

    static ValueAccumulator scaleDuration(Duration d1, double factor) {
        return scaleRate(d1.getTimeSpanValue().duration(), factor);
    }

    /**
     * factor is a percentage, and tolerances of Double.MIN_VALUE make the checks exact: 100
     * returns the same instance and 0 returns ZERO. Otherwise milliseconds are scaled by
     * factor/100 and rounded to one decimal, so 3,600,000 ms at 50 gives 1,800,000 ms.
     */
    static ValueAccumulator scaleRate(ValueAccumulator rate, double factor) {
        ValueAccumulator result;
        if (MathHelper.abs(factor - 100.0d) < Double.MIN_VALUE) {
            result = rate;
        } else {
            result = MathHelper.abs(factor) < Double.MIN_VALUE ? ValueAccumulator.ZERO : ValueAccumulator.fromMilliseconds(MathHelper.round((rate.getTotalMilliseconds() * factor) / 100.0d, 1, (short) 1));
        }
        return result;
    }

    /**
     * If either side is zero, a decoded constant is returned, so a zero denominator never reaches
     * the division. Otherwise 30 minutes over 2 hours gives 0.25.
     */
    static CostValue ratioOf(ValueAccumulator numerator, ValueAccumulator denominator) {
        if (ValueAccumulator.areEqual(denominator, ValueAccumulator.ZERO) || ValueAccumulator.areEqual(numerator, ValueAccumulator.ZERO)) return new CostValue(StringDecoder.decode(new byte[]{}));
        return CostValue.divide(TypeUtil.toDecimal(numerator.getTotalMilliseconds(), 14), TypeUtil.toDecimal(denominator.getTotalMilliseconds(), 14));
    }

    /**
     * Yields d1 as a percentage of d2, rounded half to even, rather than a sign: 3 hours against 8
     * hours is 37.5, giving 38. A zero d2 gives 0.
     */
    static int compareDurations(Duration d1, Duration d2) {
        final double d = percentageOfDurations(d1.Clone(), d2.Clone());
        return TypeUtil.toInt(MathHelper.roundToEven(d), 14);
    }

    /**
     * Returns the currency code of the region named by the current culture. If building that
     * region throws ArgumentException, the code of a region built from a decoded name is used
     * instead.
     */
    static String getSystemName() {
        String name;
        final RegionInfo charsetName;
        try {
            charsetName = new RegionInfo(CultureInfo.getCurrentCulture().getName());
            name = charsetName.getCurrencyCode();
            if (StringDecoder.decode(new byte[]{}).equals(name))
                name = encoding;
        } catch (ArgumentException e) {
            // the current name could not be resolved, use the default one
            name = new RegionInfo(StringDecoder.decode(new byte[]{})).getCurrencyCode();
        }
        return name;
    }

    /**
     * The result is rounded to three decimals and is 0 when total is within 1.0E-7 of zero; 1 of 3
     * gives 33.333.
     */
    static double percentage(double value, double total) {
        if (nearlyEqual(total, 0.0d))
            return 0.0d;
        return MathHelper.round((value / total) * 100.0d, 3);
    }

    static double percentageOfDurations(Duration d1, Duration d2) {
        return percentage(d1.getTimeSpanValue().getTotalMilliseconds(), d2.getTimeSpanValue().getTotalMilliseconds());
    }

    static double percentageOfRates(ValueAccumulator d1, ValueAccumulator d2) {
        return percentage(d1.getTotalMilliseconds(), d2.getTotalMilliseconds());
    }

    static DateTimeValue getEpochDate() {
        return new DateTimeValue(1899, 12, 30);
    }

    /**
     * The mask reads the byte as unsigned, and all bits of flags must be set: fieldFlags 0x07
     * passes flags 0x05 but not 0x09. A flags value of 0 always passes.
     */
    static boolean hasBits(byte fieldFlags, int flags) {
        return ((fieldFlags & 255) & flags) == flags;
    }

    /**
     * Reports whether a type looked up by a decoded name resolves; hasLicense does the same.
     */
    static boolean hasCachedLicense() {
        return Type.forName(StringDecoder.decode(new byte[]{})) != null;
    }

    public static boolean hasLicense() {
        return Type.forName(StringDecoder.decode(new byte[]{})) != null;
    }

    public static boolean isStandardEdition() {
        return LicenseValidator.getLicenseType() != LicenseType.Evaluation;
    }

    /**
     * Only the date part of value is compared, so any time on the epoch day matches.
     */
    static boolean isEpochDate(DateTimeValue value) {
        return getEpochDate().equals(value.getDate());
    }

    /**
     * Sets or clears the bits of b2 in b1: for 0x0F and 0x03 the results are 0x0F and 0x0C.
     */
    static byte combineBits(byte b1, byte b2, boolean setBits) {
        return setBits ? (byte) ((b1 & 255) | (b2 & 255)) : (byte) ((b1 & 255) & ((b2 & 255) ^ -1));
    }

    /**
     * Rounds ticks down to a multiple of 10,000,000: 25,000,123 becomes 20,000,000.
     */
    static DateTimeValue truncateDate(DateTimeValue date) {
        return new DateTimeValue(date.getTicks() - (date.getTicks() % 10000000), 1L);
    }

    /**
     * Rounds down to a multiple of 100,000 ticks: 250,123 becomes 200,000.
     */
    static ValueAccumulator truncateRate(ValueAccumulator d1) {
        ValueAccumulator result;
        result = new ValueAccumulator(d1.getTicks() - (d1.getTicks() % 100000));
        return result;
    }

    static boolean isSpecialDuration(Duration d) {
        return ValueAccumulator.areEqual(d.getTimeSpanValue(), ValueAccumulator.ZERO) || ValueAccumulator.areEqual(d.getTimeSpanValue(), ValueAccumulator.MAX_VALUE);
    }

    /**
     * 5.0 becomes "5" and 2.5 goes to DoubleUtils.toText. Values beyond int range also go to
     * DoubleUtils.toText, since intValue saturates. Non-Double objects use toString, which throws
     * NullPointerException for null.
     */
    static String toDisplayString(Object obj) {
        if (obj instanceof Double) {
            Double value = (Double) obj;
            // whole numbers are shown without a fractional part
            if (nearlyEqual(value - value.intValue(), 0.0d)) return String.valueOf(value.intValue());
            return DoubleUtils.toText(value);
        }
        return obj.toString();
    }

}
