package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;

/**
 * Represents pattern to repeat task by day of Nth year of every Nth month.
 */
public class ByYearDayRepetition extends YearlyRepetitionBase {
    public ByYearDayRepetition() {
        setMonth(0);
        setDayPosition(1);
    }

    private int dayPosition;

    /**
     * Gets number of month day to repeat on. Acceptable values from 1 to 31.
     *
     * @return Number of month day to repeat on.
     */
    public final int getDayPosition() {
        return this.dayPosition;
    }

    /**
     * Sets number of month day to repeat on. Acceptable values from 1 to 31.
     *
     * @param value Number of month day to repeat on.
     */
    public final void setDayPosition(int value) {
        if (value < 1 || value > 31) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        this.dayPosition = value;
    }

    private int month;

    /**
     * Gets month.
     *
     * @return Month.
     */
    public final int getMonth() {
        return this.month;
    }

    /**
     * Sets month.
     *
     * @param value Month.
     */
    public final void setMonth(int value) {
        this.month = value;
    }

    @Override
    ScheduleCursor createValidator(Calendar calendar) {
        return new CalendarPeriodMatcher(calendar, this.dayPosition, getMonth());
    }
}
