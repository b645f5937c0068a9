package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * Accepts the given day of the month once in every interval of months.
 */
class CalendarDayCounter extends ScheduleCursor {
    /**
     * The day of the month to accept.
     */
    private final int startDay;

    /**
     * The number of months between accepted days.
     */
    private final int interval;
    private int count;

    private DateTimeValue lastDate = DateTimeValue.MIN_VALUE.copy();

    public CalendarDayCounter(Calendar calendar, int startDay, int interval)
    {
        super(calendar);
        if (interval <= 0)
        {
            throw new ArgumentOutOfRangeException(
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }

        this.startDay = startDay;
        this.interval = interval;
        count = 0;
    }

    @Override
    boolean accepts(DateTimeValue date)
    {
        date.copyTo(lastDate);
        return count % interval == 0 && startDay == lastDate.getDay();
    }

    @Override
    void run()
    {
        DateTimeValue lastDayOfMonth = new DateTimeValue(
                lastDate.getYear(), lastDate.getMonth(), 1)
                .addMonths(1).addDays(-1.0).copy();

        // a month is counted when its last day is reached
        if (lastDayOfMonth.getDay() == lastDate.getDay())
        {
            count++;
        }
    }
}
