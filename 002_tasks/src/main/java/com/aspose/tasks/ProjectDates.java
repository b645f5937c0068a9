/*
 * Static date helpers: duration constants, a fixed supported date window from MIN_DATE to
 * MAX_DATE, month index tables, and comparisons that pick the earlier or later of two dates. The
 * IgnoringMin variants treat any date before MIN_DATE as unset and fall back to the other
 * argument. All state is static and is built once when the class loads.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collections.Dictionary;

class ProjectDates
{
    public static final String TEXT_VALUE = StringDecoder.decode(new byte[]{});

    public static final ValueAccumulator TWENTY_FOUR_HOURS = ValueAccumulator.fromHours(24.0).copy();

    public static final ValueAccumulator SEVEN_DAYS = ValueAccumulator.fromDays(7.0).copy();

    public static final ValueAccumulator ONE_HOUR = ValueAccumulator.fromHours(1.0).copy();

    /**
     * Same seven-day span as SEVEN_DAYS, kept as a separate constant.
     */
    public static final ValueAccumulator ONE_WEEK = ValueAccumulator.fromDays(7.0).copy();

    public static final DateTimeValue MAX_DATE = new DateTimeValue(2049, 12, 31, 23, 59, 0);

    public static final DateTimeValue MIN_DATE = new DateTimeValue(1983, 12, 31);

    /**
     * Entry i holds i - 1, so getMonthValue(1) returns 0 and getMonthValue(0) returns -1.
     * getMonthValues returns this array itself, so a caller that writes into it changes it for
     * every later caller.
     */
    private static final Integer[] MONTH_VALUES = new Integer[]{-1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

    /**
     * Maps each month index 0 to 11 onto the next one; 11 maps to 12, not back to 0.
     */
    private static final Dictionary<Integer, Integer> NEXT_MONTH = new Dictionary<Integer, Integer>();

    static
    {
        NEXT_MONTH.addItem(0, 1);
        NEXT_MONTH.addItem(1, 2);
        NEXT_MONTH.addItem(2, 3);
        NEXT_MONTH.addItem(3, 4);
        NEXT_MONTH.addItem(4, 5);
        NEXT_MONTH.addItem(5, 6);
        NEXT_MONTH.addItem(6, 7);
        NEXT_MONTH.addItem(7, 8);
        NEXT_MONTH.addItem(8, 9);
        NEXT_MONTH.addItem(9, 10);
        NEXT_MONTH.addItem(10, 11);
        NEXT_MONTH.addItem(11, 12);
    }

    static DateTimeValue firstValid(DateTimeValue firstDate, DateTimeValue secondDate, DateTimeValue thirdDate)
    {
        // Returns the first of firstDate and secondDate that is strictly after
        // DateTimeValue.MIN_VALUE. When neither qualifies, thirdDate is returned without that
        // check.
        if (DateTimeValue.greaterThan(firstDate, DateTimeValue.MIN_VALUE))
        {
            return firstDate;
        }

        if (DateTimeValue.greaterThan(secondDate, DateTimeValue.MIN_VALUE))
        {
            return secondDate;
        }

        return thirdDate;
    }

    static Integer[] getMonthValues()
    {
        return MONTH_VALUES;
    }

    static int getMonthValue(int i)
    {
        return MONTH_VALUES[i];
    }

    static boolean isWithinRange(final DateTimeValue value)
    {
        // Both bounds are exclusive, so MIN_DATE and MAX_DATE themselves return false.
        return DateTimeValue.greaterThan(value, MIN_DATE) && DateTimeValue.lessThan(value, MAX_DATE);
    }

    static DateTimeValue later(final DateTimeValue left, final DateTimeValue right)
    {
        // Equal dates return right, as they also do in earlier.
        return DateTimeValue.greaterThan(left, right) ? left : right;
    }

    static DateTimeValue earlier(final DateTimeValue left, final DateTimeValue right)
    {
        return DateTimeValue.lessThan(left, right) ? left : right;
    }

    static int getNextMonth(int month)
    {
        return NEXT_MONTH.get_Item(month);
    }

    // Dates before MIN_DATE are treated as unset.
    static DateTimeValue laterIgnoringMin(DateTimeValue left, DateTimeValue right)
    {
        // If both dates are before MIN_DATE, this returns right, which is itself unset.
        if (DateTimeValue.lessThan(left, MIN_DATE))
        {
            return right;
        }

        if (DateTimeValue.lessThan(right, MIN_DATE))
        {
            return left;
        }

        // Both dates are set here, and a tie returns left.
        return DateTimeValue.lessThan(left, right) ? right : left;
    }

    // Dates before MIN_DATE are treated as unset.
    static DateTimeValue earlierIgnoringMin(DateTimeValue left, DateTimeValue right)
    {
        if (DateTimeValue.lessThan(left, MIN_DATE))
        {
            return right;
        }

        if (DateTimeValue.lessThan(right, MIN_DATE))
        {
            return left;
        }

        // A tie returns right here, while laterIgnoringMin returns left on a tie.
        return DateTimeValue.lessThan(left, right) ? left : right;
    }
}
