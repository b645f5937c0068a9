package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.Exceptions.DateTicks;

/**
 * Iterates over dates for which calendar exceptions exist, taking every n-th step.
 */
class EveryNthIterator extends CalendarIteratorBase {
    private final int interval;
    private int counter;

    public EveryNthIterator(Calendar calendar, int k) {
        super(calendar);
        if (k <= 0) {
            throw new ArgumentOutOfRangeException(ResourceDecoder.decode(new byte[]{}),
                    ResourceDecoder.decode(new byte[]{}));
        }
        this.interval = k;
        this.counter = -1;
    }

    @Override
    boolean isWithinRange(DateTicks value) {
        return getCalendar().hasException(value.toDateTime()) && this.counter % this.interval == 0;
    }

    @Override
    void moveNext() {
        ++this.counter;
    }
}
