package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;

/**
 * Represents pattern to repeat task by day of Nth month.
 */
public class ByMonthDayRepetition extends MonthlyRepetitionBase {
    public ByMonthDayRepetition() {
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

    @Override
    ScheduleCursor createValidator(Calendar calendar) {
        return new CalendarDayCounter(calendar, getDayPosition(), getRepetitionInterval());
    }
}
