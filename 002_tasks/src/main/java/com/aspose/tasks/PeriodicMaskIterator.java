/*
 * Walks dates one day at a time, tracking the offset within the current week and a week counter,
 * and accepts a date when its day-of-week bit is set in the mask and the week counter is a
 * multiple of the period. moveNext needs the base cursor set to a real date before its first call,
 * because that call anchors the current week on the cursor.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * Selects dates whose day of week is set in a mask, in every n-th week.
 */
class PeriodicMaskIterator extends CalendarIteratorBase {
    private final int mask;
    private final int period;
    /**
     * Week counter starting at 0; a week is active when cycle % period == 0, so period 2 activates
     * weeks 0, 2, 4 and so on.
     */
    private int cycle;
    private int index;
    private DateTimeValue current;

    public PeriodicMaskIterator(Calendar calendar, int value, int mask) {
        super(calendar);
        if (value <= 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        this.period = value;
        this.mask = mask;
        this.cycle = 0;
        this.index = -1;
    }

    /**
     * Gets the mask bit for a day of the week.
     */
    private int dayBit(int index) {
        // Maps day indexes 0 to 6 to bits 1, 2, 4 up to 64, so a mask of 1 | 4 = 5 enables days 0
        // and 2; any other index throws.
        switch (index) {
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
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), index, null);
        }
    }

    @Override
    boolean isWithinRange(DateTimeValue value) {
        return cycle % period == 0 && isDayEnabled(value.getDayOfWeek());
    }

    private boolean isDayEnabled(int index) {
        final int bit = dayBit(index);
        return (this.mask & bit) != 0;
    }

    @Override
    void moveNext() {
        // The cursor must have moved off its minimum value before stepping, otherwise no week can
        // be anchored.
        if (DateTimeValue.areEqual(getCursor(), DateTimeValue.MIN_VALUE)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        ++this.index;
        // On the first call the cursor becomes the anchor; if it falls on day 0 the week counter
        // stays 0 and no offset is applied.
        if (this.current == null) {
            this.current = getCursor().copy();
            // a new week starts at day of week 0
            if (this.current.getDayOfWeek() == 0) {
                this.index = 0;
                this.cycle = 0;
                return;
            }
        }
        // Offsets from the anchor by the in-week index; reaching day 0 starts a new week, so the
        // anchor moves there, the index resets and the counter grows. For example, anchored on day
        // 5, the first call stays on day 5, the second reaches day 6 and the third reaches day 0,
        // making cycle 1.
        DateTimeValue time = this.current.addDays(this.index).copy();
        if (time.getDayOfWeek() == 0) {
            this.index = 0;
            this.cycle++;
            this.current = time.copy();
        }
    }
}
