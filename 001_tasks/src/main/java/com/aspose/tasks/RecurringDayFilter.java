/*
 * Filters schedule dates so that selected weekdays are accepted only in every interval-th week.
 * run advances one day per call. It tracks groupPosition, the day offset inside the current week
 * group, and cyclePosition, the number of groups passed; a new group starts on day-of-week 0.
 * accepts combines the cycle test with a bit test against daysMask.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;

class RecurringDayFilter extends ScheduleCursor
{
    private final int interval;

    /**
     * interval must be at least 1, or ArgumentOutOfRangeException is thrown. Bit n of daysMask
     * selects day-of-week n.
     */
    public RecurringDayFilter(Calendar period, int interval, int daysMask)
    {
        super(period);
        if (interval <= 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        }

        this.interval = interval;
        this.daysMask = daysMask;
        cyclePosition = 0;
        // Starting at -1 makes the first run() increment this to 0.
        groupPosition = -1;
    }

    private int cyclePosition;
    private int groupPosition;
    private final int daysMask;
    private Optional<DateTimeValue> groupStart = new Optional<DateTimeValue>();

    /**
     * Equal to 1 shifted left by the day number, so day 3 gives 8. Any value outside 0 to 6
     * throws.
     */
    private int bitForDay(int dayOfWeek)
    {
        switch (dayOfWeek)
        {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 8;
            case 4:
                return 16;
            case 5:
                return 32;
            case 6:
                return 64;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), Integer.valueOf(dayOfWeek), null);
        }
    }

    @Override
    boolean accepts(DateTimeValue candidate)
    {
        // For example, with interval 2 and mask 2, only day 1 is accepted, in cycles 0, 2, 4 and
        // so on.
        return cyclePosition % interval == 0 && matchesDayMask(candidate.getDayOfWeek());
    }

    private boolean matchesDayMask(int dayOfWeek)
    {
        final int bit = bitForDay(dayOfWeek);
        return (daysMask & bit) != 0;
    }

    @Override
    void run()
    {
        if (DateTimeValue.areEqual(getCurrentDate(), DateTimeValue.MAX_VALUE))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        groupPosition++;
        // The first call anchors the group to the date part of the current date. A start on day 0
        // resets both counters.
        if (!groupStart.hasValue())
        {
            groupStart = new Optional<DateTimeValue>(getCurrentDate().getDate());
            if (groupStart.getValue().getDayOfWeek() == 0)
            {
                groupPosition = 0;
                cyclePosition = 0;
                return;
            }
        }

        final DateTimeValue nextCandidate = groupStart.getValue().addDays((double) groupPosition).getDate();
        // Starting on day 3, the fifth call reaches offset 4, which is day 0. That call sets
        // cyclePosition to 1 and starts a new group.
        if (nextCandidate.getDayOfWeek() == 0)
        {
            groupPosition = 0;
            this.cyclePosition++;
            this.groupStart = new Optional<DateTimeValue>(nextCandidate.getDate());
        }
    }
}
