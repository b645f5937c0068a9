/*
 * Static helpers shared across the task model. One group walks any Iterable to count, filter,
 * search or run a three-step visitor. Every such loop over an iterator disposes it in a finally
 * block when it is a ClosableIterator, so early returns and exceptions still release it. Another
 * group compares doubles within 1e-7 and scales costs and durations by percentages or ratios,
 * rounding at fixed precision. The rest test and set byte flags, truncate tick counts, compare
 * dates with the OLE base date, report licensing state, and pick a currency code from the current
 * culture.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Collection;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;

class TaskHelper2
{
    /**
     * Iterates over the given collection, invoking the given algorithm.
     *
     * @param collection the collection to be iterated over
     * @param algorithm the algorithm to be executed
     */
    static <T> void runAlgorithm(Iterable<T> collection, ITreeAlgorithm<T> algorithm, int skip)
    {
        // index counts only the items handed to the algorithm. Each such item gets preAlg, alg and
        // postAlg in that order, all with the same index.
        int index = 0;
        Iterator<T> iter = collection.iterator();
        try {
            while (iter.hasNext())
            {
                T next = iter.next();

                if (index >= skip)
                {
                    algorithm.preAlg(next, index);
                    algorithm.alg(next, index);
                    algorithm.postAlg(next, index);
                    index++;
                }
            }
        } finally {
            // Disposal runs even when one of the algorithm callbacks throws.
            if (TypeUtil.isInstance(iter, ClosableIterator.class))
                ((ClosableIterator)iter).dispose();
        }
    }

    static ValueAccumulator toRoundedDuration(CostValue currencyValue)
    {
        // The product of currencyValue and a fixed decimal is converted to double and read as
        // minutes. Its total minutes are then rounded to two decimal places and rebuilt as a
        // duration.
        return ValueAccumulator.fromMinutes(
            MathHelper.round(
                ValueAccumulator.fromMinutes(TypeUtil.toDouble(CostValue.multiply(new CostValue(StringDecoder.decode(new byte[] {})).copy(), currencyValue.copy()), 15)).getTotalMinutes(), 2, (short) 1));
    }

    static <T> int countItems(Iterable<T> collection)
    {
        // Collections report their size directly. Only other iterables are walked; for example, a
        // lazy sequence of 5 tasks is enumerated once and gives 5.
        if (TypeUtil.isInstance(collection, IGenericCollection.class))
            return ((IGenericCollection)collection).size();
        else if (TypeUtil.isInstance(collection, Collection.class))
            return ((Collection)collection).size();
        int count = 0;
        Iterator<T> iter = collection.iterator();
        try {
            while (iter.hasNext())
            {
                iter.next();
                count++;
            }
        } finally {
            if (TypeUtil.isInstance(iter, ClosableIterator.class))
                ((ClosableIterator)iter).dispose();
        }
        return count;
    }

    static boolean isZeroOrEmpty(CostValue value){
        // Both the zero cost and CostValue.MIN_VALUE count as empty.
        return CostValue.areEqual(value, CostValue.ZERO) || CostValue.areEqual(value, CostValue.MIN_VALUE);
    }

    static boolean isZero(double value){
        // The bound is strict, so a magnitude of exactly 1e-7 is not zero.
        return MathHelper.abs(value) < 1e-7;
    }
    
    static boolean isEqualFloat(float a, float b){
        // The bound is inclusive here, unlike isZero.
        return MathHelper.abs(a - b) <= 1e-7;
    }

    static boolean isWithinTolerance(double left, double right, double tolerance) {
        return MathHelper.abs(left - right) <= tolerance;
    }

    static boolean isEqual(double left, double right) {
        return isWithinTolerance(left, right, 1e-7);
    }
    /// <summary>
    /// Returns collection of items that match condition.
    /// </summary>
    static <T> ItemList<T> filter(Iterable<T> items, ICondition<T> predicate)
    {
        // A null input gives an empty list, never null. Matches keep their input order, and
        // duplicates are kept.
        ItemList<T> filtered = new ItemList<T>();

        if (items == null)
            return filtered;

        Iterator<T> iter = items.iterator();
        try {
            while (iter.hasNext())
            {
                T next = iter.next();
                if (predicate.check(next))
                    filtered.addItem(next);
            }
        } finally {
            if (TypeUtil.isInstance(iter, ClosableIterator.class))
                ((ClosableIterator)iter).dispose();
        }

        return filtered;
    }

    /// <summary>
    /// Returns collection of items that match condition.
    /// </summary>
    static <T> ItemList<T> filter(Iterable<T> items, DelegateFilter<T> predicate)
    {
        ItemList<T> filtered = new ItemList<T>();

        if (items == null)
            return filtered;

        Iterator<T> iter = items.iterator();
        try {
            while (iter.hasNext())
            {
                T next = iter.next();
                if (predicate.accept(next))
                    filtered.addItem(next);
            }
        } finally {
            if (TypeUtil.isInstance(iter, ClosableIterator.class))
                ((ClosableIterator)iter).dispose();
        }

        return filtered;
    }

    static <T> T findFirst(Class<T> clazz, Iterable<T> items, ICondition predicate)
    {
        // Both a null input and the absence of any match return TypeUtil.defaultValue(clazz).
        if (items == null)
            return (T) TypeUtil.defaultValue(clazz);

        Iterator<T> iter = items.iterator();
        try {
            while (iter.hasNext())
            {
                T next = iter.next();

                if (predicate.check(next))
                    return next;
            }
        } finally {
            if (TypeUtil.isInstance(iter, ClosableIterator.class))
                ((ClosableIterator)iter).dispose();
        }

        return (T) TypeUtil.defaultValue(clazz);
    }

    static <T> T findFirst(Class<T> clazz, Iterable<T> items, DelegateFilter<T> predicate)
    {
        if (items == null)
            return (T) TypeUtil.defaultValue(clazz);

        Iterator<T> iter = items.iterator();
        try {
            while (iter.hasNext())
            {
                T next = iter.next();

                if (predicate.accept(next))
                    return next;
            }
        } finally {
            if (TypeUtil.isInstance(iter, ClosableIterator.class))
                ((ClosableIterator)iter).dispose();
        }

        return (T) TypeUtil.defaultValue(clazz);
    }

    /**
     * Same walk as findFirst, but takes a typed condition.
     */
    static <T> T findFirstMatch(Class<T> clazz, Iterable<T> items, ICondition<T> predicate)
    {
        if (items == null)
            return (T) TypeUtil.defaultValue(clazz);

        Iterator<T> iter = items.iterator();
        try {
            while (iter.hasNext())
            {
                T next = iter.next();

                if (predicate.check(next))
                    return next;
            }
        } finally {
            if (TypeUtil.isInstance(iter, ClosableIterator.class))
                ((ClosableIterator)iter).dispose();
        }

        return (T) TypeUtil.defaultValue(clazz);
    }

    static Task findTask(Task task, ICondition<Task> predicate)
    {
        // Pre-order depth-first search: a node is tested before its children, and a whole child
        // subtree is searched before the next child. For example, with root children A (child A1)
        // and B, A1 is found before B. Returns null when nothing matches.
        if (predicate.check(task))
            return task;

        Iterator<Task> iter = task.getChildren().iterator();
        try {
            while (iter.hasNext())
            {
                Task found = findTask(iter.next(), predicate);
                if (found != null)
                    return found;
            }
        } finally {
            if (TypeUtil.isInstance(iter, ClosableIterator.class))
                ((ClosableIterator)iter).dispose();
        }

        return null;
    }

    static double clamp(double x, double min, double max)
    {
        // For example, clamp(5, 0, 3) gives 3 and clamp(-1, 0, 3) gives 0. If min exceeds max,
        // values below min still return min.
        if (x < min) return min;
        if (x > max) return max;
        return x;
    }

    static CostValue scaleByPercent(CostValue value, double percent)
    {
        // Multiplies first, then divides by 100; for example, 200 at 15 percent gives 200*15/100 =
        // 30.
        return CostValue.divide(
                CostValue.multiply(value, TypeUtil.toDecimal(Double.valueOf(percent), 14)), TypeUtil.toDecimal(Integer.valueOf(100), 9));
    }

    static ValueAccumulator scaleDuration(com.aspose.tasks.Duration duration, double percentage)
    {
        return scaleDuration(duration.getTimeSpanValue().copy(), percentage);
    }

    static ValueAccumulator scaleDuration(ValueAccumulator duration, double percentage)
    {
        // Double.MIN_VALUE is the smallest positive double, so both tests amount to exact
        // equality. Exactly 100 returns the same instance, and exactly 0 returns ZERO. Otherwise
        // the result is rounded to one decimal of minutes: 90 minutes at 50 gives 45.0, and 10
        // minutes at 33 gives 3.3.
        if (MathHelper.abs(percentage - 100.0) < Double.MIN_VALUE)
            return duration;

        return (MathHelper.abs(percentage) < Double.MIN_VALUE) ? ValueAccumulator.ZERO :
            ValueAccumulator.fromMinutes(MathHelper.round(
                (duration.getTotalMinutes() * percentage) / 100.0, 1, (short) 1));
    }

    static CostValue ratioOf(ValueAccumulator val1, ValueAccumulator val2)
    {
        // If either operand is zero, a fixed decimal is returned instead of dividing. Otherwise
        // the result is the ratio of milliseconds; for example, 30 minutes over 60 minutes gives
        // 0.5.
        if (!ValueAccumulator.areEqual(val2, ValueAccumulator.ZERO) && !ValueAccumulator.areEqual(val1, ValueAccumulator.ZERO))
            return CostValue.divide(
                    TypeUtil.toDecimal(Double.valueOf(val1.getTotalMilliseconds()), 14),
                    TypeUtil.toDecimal(Double.valueOf(val2.getTotalMilliseconds()), 14));
        else
            return new CostValue(StringDecoder.decode(new byte[] {}));
    }

    static int compareDurations(com.aspose.tasks.Duration d1, com.aspose.tasks.Duration d2)
    {
        // Returns the sign of d1 as a percentage of d2. For example, 30 and 60 minutes give 50.0,
        // so the result is 1; a zero d2 gives 0.
        double percentage = percentOf(d1.Clone(), d2.Clone());
        return TypeUtil.toInt(Double.valueOf(MathHelper.sign(percentage)), 14);
    }

    static double percentOf(double value1, double value2)
    {
        // A divisor within 1e-7 of zero yields 0. Otherwise the result is rounded to three
        // decimals, so 1 over 3 gives 33.333.
        if (isEqual(value2, 0.0))
            return 0.0;

        double percent = value1 / value2 * 100.0;
        return MathHelper.round(percent, 3);
    }

    static double percentOf(com.aspose.tasks.Duration dur1, com.aspose.tasks.Duration dur2)
    {
        return percentOf(dur1.getTimeSpanValue().copy(), dur2.getTimeSpanValue().copy());
    }

    static double percentOf(ValueAccumulator dur1, ValueAccumulator dur2)
    {
        return percentOf(dur1.getTotalMilliseconds(), dur2.getTotalMilliseconds());
    }

    static boolean hasProductKey()
    {
        // The answer depends only on whether Type.forName finds the named type.
        return Type.forName(StringDecoder.decode(new byte[] {})) != null;
    }

    public static boolean isLicenseValid()
    {
        return Type.forName(StringDecoder.decode(new byte[] {})) != null;
    }

    public static boolean isPremiumEdition()
    {
        // Any license type other than Evaluation counts as premium.
        return LicenseValidator.getLicenseType() != LicenseType.Evaluation;
    }

    static boolean isBaseDate(DateTimeValue date)
    {
        DateTimeValue baseDate = getOleEpoch();
        // Equality against 1899-12-30, the zero date of OLE Automation dates, is tested on a copy
        // of the argument.
        return baseDate.equals(date.copy());
    }

    static DateTimeValue getOleEpoch()
    {
        return new DateTimeValue(1899, 12, 30);
    }

    static boolean hasFlag(byte options, int flag)
    {
        // Masking with 0xFF reads the byte as unsigned, so flag 0x80 works on negative bytes.
        // Every bit of flag must be set: options 0x05 with flag 0x04 is true, but with flag 0x06
        // it is false, and flag 0 is always true.
        return ((options & 0xFF) & flag) == flag;
    }

    static byte setBits(byte src, byte flags, boolean value)
    {
        // For example, src 0x05 with flags 0x02 and value true gives 0x07, and src 0x05 with flags
        // 0x04 and value false gives 0x01.
        if (value)
            return (byte)((src & 0xFF) | (flags & 0xFF));
        else
            return (byte)((src & 0xFF) & (~(flags & 0xFF)));
    }

    static String formatNumber(java.lang.Object value)
    {
        if (value instanceof Double)
        {
            Double v = (Double)value;
            // intValue truncates, so 3.0 gives "3" while 3.5 goes through DoubleUtils.toText. A
            // null value fails with NullPointerException at toString.
            if (isEqual(v.doubleValue() - v.intValue(), 0.0))
                return String.valueOf(v.intValue());
            else
                return DoubleUtils.toText(v);
        }

        return value.toString();
    }

    static DateTimeValue truncateToSecond(DateTimeValue dateTime)
    {
        // Drops the remainder modulo 10,000,000 ticks; for example, 25,000,000 becomes 20,000,000.
        return new DateTimeValue(dateTime.getTicks() - (dateTime.getTicks() % 10000000L), 1L);
    }

    static ValueAccumulator truncateToUnit(ValueAccumulator duration)
    {
        // Drops the remainder modulo 100,000 ticks; for example, 250,000 becomes 200,000.
        return new ValueAccumulator(duration.getTicks() - ((duration.getTicks() % 100000L)));
    }

    static boolean isSpecialDuration(com.aspose.tasks.Duration duration)
    {
        // True when the duration's time span equals ValueAccumulator.ZERO.
        return ValueAccumulator.areEqual(duration.getTimeSpanValue(), ValueAccumulator.ZERO) || ValueAccumulator.areEqual(duration.getTimeSpanValue(), ValueAccumulator.ZERO);
    }

    static CostValue toFactor(ValueAccumulator value)
    {
        // The total minutes, converted to a decimal at precision 14, are multiplied by one fixed
        // decimal and divided by another.
        return CostValue.divide(
            CostValue.multiply(TypeUtil.toDecimal(
                Double.valueOf(value.getTotalMinutes()), 14), new CostValue(StringDecoder.decode(
                    new byte[] {}))), new CostValue(StringDecoder.decode(
                        new byte[] {})));
    }

    /**
     * Built once at class load and used only when the current culture's region cannot be built.
     */
    private static final com.aspose.tasks.private_.globalization.RegionInfo fallbackWrapper = new com.aspose.tasks.private_.globalization.RegionInfo(StringDecoder.decode(new byte[] {}));

    private static String fallbackString = StringDecoder.decode(new byte[] {});

    static String getConfiguredLabel()
    {
        try
        {
            // The region comes from the current culture's name. The ArgumentException this can
            // raise is caught below.
            com.aspose.tasks.private_.globalization.RegionInfo wrapper2 = new com.aspose.tasks.private_.globalization.RegionInfo(
                com.aspose.tasks.private_.globalization.CultureInfo.getCurrentCulture().getName());
            String str = wrapper2.getCurrencyCode();

            // A currency code equal to the decoded marker is replaced by fallbackString.
            if (StringDecoder.decode(new byte[] {}).equals(str))
                str = fallbackString;

            return str;
        }
        catch (ArgumentException e)
        {
            return fallbackWrapper.getCurrencyCode();
        }
    }
}
