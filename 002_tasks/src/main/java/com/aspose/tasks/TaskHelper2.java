package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.CostFormatter;
import com.aspose.tasks.private_.budget.CurrencyValue;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.LicenseInfo;
import com.aspose.tasks.private_.budget.MathUtil;
import com.aspose.tasks.private_.budget.Registry;
import com.aspose.tasks.private_.budget.TimeSpan;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.SizedCollection;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Collection;
import java.util.Iterator;

class TaskHelper2
{
    /**
     * Iterates over the given collection, invoking the given algorithm.
     *
     * @param collection the collection to be iterated over
     * @param algorithm the algorithm to be executed
     */
    static <T> void runAlgorithm(Iterable<T> collection, IAlgorithm<T> algorithm, int skip)
    {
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
            if (TypeUtil.isOfType(iter, CloseableIterator.class))
                ((CloseableIterator)iter).close();
        }
    }

    static TimeSpan toRoundedDuration(CurrencyValue currencyValue)
    {
        return TimeSpan.of(
            MathUtil.round(
                TimeSpan.of(TypeUtil.roundToPrecision(CurrencyValue.multiply(new CurrencyValue(StringDecoder.decode(new byte[] {})).getNormalized(), currencyValue.getNormalized()), 15)).getRawValue(), 2, (short) 1));
    }

    static <T> int countItems(Iterable<T> collection)
    {
        if (TypeUtil.isInstance(collection, SizedCollection.class))
            return ((SizedCollection)collection).size();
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
            if (TypeUtil.isOfType(iter, CloseableIterator.class))
                ((CloseableIterator)iter).close();
        }
        return count;
    }

    static boolean isZeroOrEmpty(CurrencyValue value){
        return CurrencyValue.equalsValue(value, CurrencyValue.ZERO) || CurrencyValue.equalsValue(value, CurrencyValue.EMPTY);
    }

    static boolean isZero(double value){
        return MathUtil.abs(value) < 1e-7;
    }
    
    static boolean isEqualFloat(float a, float b){
        return MathUtil.abs(a - b) <= 1e-7;
    }

    static boolean isWithinTolerance(double left, double right, double tolerance) {
        return MathUtil.abs(left - right) <= tolerance;
    }

    static boolean isEqual(double left, double right) {
        return isWithinTolerance(left, right, 1e-7);
    }
    /// <summary>
    /// Returns collection of items that match condition.
    /// </summary>
    static <T> ItemList<T> filter(Iterable<T> items, ICondition<T> predicate)
    {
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
            if (TypeUtil.isOfType(iter, CloseableIterator.class))
                ((CloseableIterator)iter).close();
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
                if (predicate.matches(next))
                    filtered.addItem(next);
            }
        } finally {
            if (TypeUtil.isOfType(iter, CloseableIterator.class))
                ((CloseableIterator)iter).close();
        }

        return filtered;
    }

    static <T> T findFirst(Class<T> clazz, Iterable<T> items, ICondition predicate)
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
            if (TypeUtil.isOfType(iter, CloseableIterator.class))
                ((CloseableIterator)iter).close();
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

                if (predicate.matches(next))
                    return next;
            }
        } finally {
            if (TypeUtil.isOfType(iter, CloseableIterator.class))
                ((CloseableIterator)iter).close();
        }

        return (T) TypeUtil.defaultValue(clazz);
    }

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
            if (TypeUtil.isOfType(iter, CloseableIterator.class))
                ((CloseableIterator)iter).close();
        }

        return (T) TypeUtil.defaultValue(clazz);
    }

    static Task findTask(Task task, ICondition<Task> predicate)
    {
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
            if (TypeUtil.isOfType(iter, CloseableIterator.class))
                ((CloseableIterator)iter).close();
        }

        return null;
    }

    static double clamp(double x, double min, double max)
    {
        if (x < min) return min;
        if (x > max) return max;
        return x;
    }

    static CurrencyValue scaleByPercent(CurrencyValue value, double percent)
    {
        return CurrencyValue.divide(
                CurrencyValue.multiply(value, TypeUtil.toDecimal(Double.valueOf(percent), 14)), TypeUtil.toDecimal(Integer.valueOf(100), 9));
    }

    static TimeSpan scaleDuration(com.aspose.tasks.Duration duration, double percentage)
    {
        return scaleDuration(duration.getTimeSpanValue().toDuration(), percentage);
    }

    static TimeSpan scaleDuration(TimeSpan duration, double percentage)
    {
        if (MathUtil.abs(percentage - 100.0) < Double.MIN_VALUE)
            return duration;

        return (MathUtil.abs(percentage) < Double.MIN_VALUE) ? TimeSpan.ZERO :
            TimeSpan.fromValue(MathUtil.round(
                (duration.getValue() * percentage) / 100.0, 1, (short) 1));
    }

    static CurrencyValue ratioOf(TimeSpan val1, TimeSpan val2)
    {
        if (!TimeSpan.equalTo(val2, TimeSpan.ZERO) && !TimeSpan.equalTo(val1, TimeSpan.ZERO))
            return CurrencyValue.divide(
                    TypeUtil.toDecimal(Double.valueOf(val1.getValue()), 14),
                    TypeUtil.toDecimal(Double.valueOf(val2.getValue()), 14));
        else
            return new CurrencyValue(StringDecoder.decode(new byte[] {}));
    }

    static int compareDurations(com.aspose.tasks.Duration d1, com.aspose.tasks.Duration d2)
    {
        double percentage = percentOf(d1.Clone(), d2.Clone());
        return TypeUtil.toIntWithPrecision(Double.valueOf(MathUtil.sign(percentage)), 14);
    }

    static double percentOf(double value1, double value2)
    {
        if (isEqual(value2, 0.0))
            return 0.0;

        double percent = value1 / value2 * 100.0;
        return MathUtil.round(percent, 3);
    }

    static double percentOf(com.aspose.tasks.Duration dur1, com.aspose.tasks.Duration dur2)
    {
        return percentOf(dur1.getTimeSpanValue().getValue(), dur2.getTimeSpanValue().getValue());
    }

    static double percentOf(TimeSpan dur1, TimeSpan dur2)
    {
        return percentOf(dur1.getValue(), dur2.getValue());
    }

    static boolean hasProductKey()
    {
        return Registry.lookup(StringDecoder.decode(new byte[] {})) != null;
    }

    public static boolean isLicenseValid()
    {
        return Registry.lookup(StringDecoder.decode(new byte[] {})) != null;
    }

    public static boolean isPremiumEdition()
    {
        return LicenseInfo.getInstance().getEdition() == 4;
    }

    static boolean isBaseDate(DateValue date)
    {
        DateValue baseDate = getOleEpoch();
        return baseDate.equals(date.toDate());
    }

    static DateValue getOleEpoch()
    {
        return new DateValue(1899, 12, 30);
    }

    static boolean hasFlag(byte options, int flag)
    {
        return ((options & 0xFF) & flag) == flag;
    }

    static byte setBits(byte src, byte flags, boolean value)
    {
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
            if (isEqual(v.doubleValue() - v.intValue(), 0.0))
                return String.valueOf(v.intValue());
            else
                return CostFormatter.format(v);
        }

        return value.toString();
    }

    static DateValue truncateToSecond(DateValue dateTime)
    {
        return new DateValue(dateTime.getTicks() - (dateTime.getTicks() % 10000000L), 1L);
    }

    static TimeSpan truncateToUnit(TimeSpan duration)
    {
        return new TimeSpan(duration.getTicks() - ((duration.getTicks() % 100000L)));
    }

    static boolean isSpecialDuration(com.aspose.tasks.Duration duration)
    {
        return TimeSpan.equalTo(duration.getTimeSpanValue(), TimeSpan.ZERO) || TimeSpan.equalTo(duration.getTimeSpanValue(), TimeSpan.UNSET);
    }

    static CurrencyValue toFactor(TimeSpan value)
    {
        return CurrencyValue.divide(
            CurrencyValue.multiply(TypeUtil.toDecimal(
                Double.valueOf(value.getRawValue()), 14), new CurrencyValue(StringDecoder.decode(
                    new byte[] {}))), new CurrencyValue(StringDecoder.decode(
                        new byte[] {})));
    }

    private static final com.aspose.tasks.private_.globalization.LocaleInfo fallbackWrapper = new com.aspose.tasks.private_.globalization.LocaleInfo(StringDecoder.decode(new byte[] {}));

    private static String fallbackString = StringDecoder.decode(new byte[] {});

    static String getConfiguredLabel()
    {
        try
        {
            com.aspose.tasks.private_.globalization.LocaleInfo wrapper2 = new com.aspose.tasks.private_.globalization.LocaleInfo(
                com.aspose.tasks.private_.threading.ThreadContext.current().getCulture().getName());
            String str = wrapper2.getCode();

            if (StringDecoder.decode(new byte[] {}).equals(str))
                str = fallbackString;

            return str;
        }
        catch (ArgumentException e)
        {
            return fallbackWrapper.getCode();
        }
    }
}
