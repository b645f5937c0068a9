/*
 * Counts steps with moveNext and accepts a date only when the calendar has an exception at it and
 * the step count is a multiple of k.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * Iterates over dates for which calendar exceptions exist, taking every n-th step.
 */
class EveryNthIterator extends CalendarIteratorBase {
    private final int interval;
    private int counter;

    public EveryNthIterator(Calendar calendar, int k) {
        super(calendar);
        // A zero k would make the modulo in isWithinRange throw, so only positive values are
        // accepted.
        if (k <= 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        this.interval = k;
        // Starting at -1 makes the first moveNext bring the counter to 0, so with k = 3 the
        // accepted steps are 0, 3, 6 and so on.
        this.counter = -1;
    }

    @Override
    boolean isWithinRange(DateTimeValue value) {
        return getCalendar().getExceptionAt(value.copy()) != null && this.counter % this.interval == 0;
    }

    @Override
    void moveNext() {
        ++this.counter;
    }
}
