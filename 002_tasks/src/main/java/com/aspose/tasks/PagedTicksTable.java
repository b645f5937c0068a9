/*
 * Stores a WorkingTimeList per calendar day in a two-level table. The day number counted from tick
 * zero picks a page of 1024 entries and a slot within it. Pages are allocated lazily by getPage,
 * on reads as well as writes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

final class PagedTicksTable implements WorkingTimesAccessor {
    @Override
    public final void setWorkingTimes(DateTimeValue ticks, WorkingTimeList times) {
        int day = toDayIndex(ticks.getDate());
        getPage(day)[day % (1 << OFFSET_BITS)] = times;
    }

    /**
     * With 10 bits, the page array and each page both hold 1024 entries, which covers day numbers
     * below 1048576.
     */
    private final static int OFFSET_BITS = 10;

    // 864000000000 ticks of 100 ns make one day
    private static int toDayIndex(DateTimeValue ticks) {
        return (int) (ticks.getTicks() / 864000000000L);
    }

    private WorkingTimeList[] getPage(int day) {
        // For day 1500, the page is 1 and the slot within it is 476.
        int pageIndex = day / (1 << OFFSET_BITS);
        WorkingTimeList[] page = pages[pageIndex];

        if (page == null) {
            page = new WorkingTimeList[1 << OFFSET_BITS];
            pages[pageIndex] = page;
        }

        return page;
    }

    @Override
    public final WorkingTimeList getWorkingTimes(DateTimeValue ticks) {
        int day = toDayIndex(ticks.getDate());
        return getPage(day)[day % (1 << OFFSET_BITS)];
    }

    private final WorkingTimeList[][] pages = new WorkingTimeList[1 << OFFSET_BITS][];
}
