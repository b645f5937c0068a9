/*
 * Date helpers for scheduling code: fixed durations, an accepted date window, month-index lookups
 * and choosers that pick one of two dates. The window bounds minDate and maxDate serve isInRange,
 * minSkipMin and earliestNonMin, and the two choosers treat dates before minDate as unset. All
 * state is static and filled once when the class loads, and this class never changes the month
 * array or dictionary afterwards.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collections.Dictionary;

class DateShiftUtil {
    public static final String textConstant = StringDecoder.decode(new byte[] {});
    public static final ValueAccumulator twentyFourHours = ValueAccumulator.fromHours(24.0).copy();
    public static final ValueAccumulator sevenDays = ValueAccumulator.fromDays(7.0).copy();
    public static final ValueAccumulator oneDay = ValueAccumulator.fromHours(1.0).copy();
    public static final ValueAccumulator oneMonth = ValueAccumulator.fromDays(7.0).copy();
    /**
     * Upper bound of the window checked by isInRange; the comparison is strict, so this exact
     * minute counts as out of range.
     */
    public static final DateTimeValue maxDate = new DateTimeValue(2049, 12, 31, 23, 59, 0);
    public static final ValueAccumulator lastMinute = new ValueAccumulator(23, 59, 0);
    /**
     * Lower bound of the date window; isInRange excludes it, and the two-date choosers treat
     * anything earlier as unset.
     */
    public static final DateTimeValue minDate = new DateTimeValue(1983, 12, 31);
    /**
     * Index n holds n - 1, so getMonthNumber(0) gives -1 and getMonthNumber(12) gives 11.
     */
    private static final Integer[] monthNumbers = new Integer[] {-1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    /**
     * Maps each of 0 to 11 to the next integer, filled in the static block below; 11 maps to 12
     * and 12 has no entry of its own.
     */
    private static final Dictionary<Integer, Integer> monthSuccessors = new Dictionary<>();

    static {
        monthSuccessors.addItem(Integer.valueOf(0), Integer.valueOf(1));
        monthSuccessors.addItem(Integer.valueOf(1), Integer.valueOf(2));
        monthSuccessors.addItem(Integer.valueOf(2), Integer.valueOf(3));
        monthSuccessors.addItem(Integer.valueOf(3), Integer.valueOf(4));
        monthSuccessors.addItem(Integer.valueOf(4), Integer.valueOf(5));
        monthSuccessors.addItem(Integer.valueOf(5), Integer.valueOf(6));
        monthSuccessors.addItem(Integer.valueOf(6), Integer.valueOf(7));
        monthSuccessors.addItem(Integer.valueOf(7), Integer.valueOf(8));
        monthSuccessors.addItem(Integer.valueOf(8), Integer.valueOf(9));
        monthSuccessors.addItem(Integer.valueOf(9), Integer.valueOf(10));
        monthSuccessors.addItem(Integer.valueOf(10), Integer.valueOf(11));
        monthSuccessors.addItem(Integer.valueOf(11), Integer.valueOf(12));
    }

    /**
     * Returns the first of a and b that is strictly later than DateTimeValue.MIN_VALUE; c is the
     * fallback and is returned without any check.
     */
    static DateTimeValue firstDefined(DateTimeValue a, DateTimeValue b, DateTimeValue c) {
        if (DateTimeValue.greaterThan(a, DateTimeValue.MIN_VALUE))
            return a;
        if (DateTimeValue.greaterThan(b, DateTimeValue.MIN_VALUE))
            return b;
        return c;
    }

    /**
     * Hands out the shared array itself, so a caller writing into it changes what getMonthNumber
     * returns for everyone.
     */
    static Integer[] getMonthNumbers() {
        return monthNumbers;
    }

    static int getMonthNumber(int baseMonth) {
        // Indexes outside 0 to 12 throw ArrayIndexOutOfBoundsException.
        return monthNumbers[baseMonth];
    }

    static boolean isInRange(DateTimeValue value) {
        return DateTimeValue.greaterThan(value, minDate) && DateTimeValue.lessThan(value, maxDate);
    }

    static DateTimeValue min(DateTimeValue a, DateTimeValue b) {
        // On equal dates a is returned.
        return DateTimeValue.lessOrEqual(a, b) ? a : b;
    }

    static DateTimeValue max(DateTimeValue a, DateTimeValue b) {
        // On equal dates b is returned, since greaterThan is strict.
        return DateTimeValue.greaterThan(a, b) ? a : b;
    }

    static int getSuccessor(int baseMonth) {
        return monthSuccessors.get_Item(baseMonth).intValue();
    }

    /**
     * A date earlier than minDate counts as unset, and the other one is returned unchecked; when
     * both are set the later of the two wins, with a returned on a tie. If b is one day after a, b
     * is returned.
     */
    static DateTimeValue minSkipMin(DateTimeValue a, DateTimeValue b) {
        if (DateTimeValue.lessThan(a, minDate))
            return b;
        if (DateTimeValue.lessThan(b, minDate))
            return a;
        return DateTimeValue.lessThan(a, b) ? b : a;
    }

    /**
     * Uses the same unset rule as minSkipMin, but returns the earlier of two set dates, and b on a
     * tie since lessThan is strict.
     */
    static DateTimeValue earliestNonMin(DateTimeValue a, DateTimeValue b) {
        if (DateTimeValue.lessThan(a, minDate))
            return b;
        if (DateTimeValue.lessThan(b, minDate))
            return a;
        return DateTimeValue.lessThan(a, b) ? a : b;
    }
}
