/*
 * Accepts a calendar date only when its getDay() value equals expectedValue and its zero-based
 * month index equals expectedMonth. moveNext is empty in this class.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class MonthFilter extends CalendarIteratorBase {
    private final int expectedValue;
    private final int expectedMonth;

    public MonthFilter(Calendar calendar, int expectedValue, int expectedMonth) {
        super(calendar);
        this.expectedValue = expectedValue;
        this.expectedMonth = expectedMonth;
    }

    @Override
    void moveNext() {
    }

    /**
     * Maps the 1-based month from getMonth() to a 0-based index, so March (3) gives 2. Any value
     * outside 1..12 falls through the switch and throws ArgumentOutOfRangeException carrying that
     * month.
     */
    private int toMonthIndex(DateTimeValue currentDate) {
        switch (currentDate.getMonth()) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 6;
            case 8:
                return 7;
            case 9:
                return 8;
            case 10:
                return 9;
            case 11:
                return 10;
            case 12:
                return 11;
        }
        throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), currentDate
                .getMonth(), null);
    }

    @Override
    boolean isWithinRange(DateTimeValue currentDate) {
        // With expectedValue 15 and expectedMonth 2, a date with day 15 in March passes, because
        // March maps to index 2.
        int month = toMonthIndex(currentDate.getDate());
        return currentDate.getDay() == expectedValue && month == expectedMonth;
    }
}
