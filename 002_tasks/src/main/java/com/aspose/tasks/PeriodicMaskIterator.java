package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArgumentException;
import com.aspose.tasks.private_.Exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.Exceptions.DateTicks;

/**
 * Selects dates whose day of week is set in a mask, in every n-th week.
 */
class PeriodicMaskIterator extends CalendarIteratorBase {
    private final int mask;
    private final int period;
    private int cycle;
    private int index;
    private DateTicks current;

    public PeriodicMaskIterator(Calendar calendar, int value, int mask) {
        super(calendar);
        if (value <= 0) {
            throw new ArgumentOutOfRangeException(ResourceDecoder.decode(new byte[]{}),
                    ResourceDecoder.decode(new byte[]{}));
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
                throw new ArgumentOutOfRangeException(ResourceDecoder.decode(new byte[]{}), index, null);
        }
    }

    @Override
    boolean isWithinRange(DateTicks value) {
        return cycle % period == 0 && isDayEnabled(value.getDayOfWeek());
    }

    private boolean isDayEnabled(int index) {
        final int bit = dayBit(index);
        return (this.mask & bit) != 0;
    }

    @Override
    void moveNext() {
        if (DateTicks.isEqual(getCursor(), DateTicks.BASE_VALUE)) {
            throw new ArgumentException(ResourceDecoder.decode(new byte[]{}));
        }
        ++this.index;
        if (this.current == null) {
            this.current = getCursor().toDateTime();
            // a new week starts at day of week 0
            if (this.current.getDayOfWeek() == 0) {
                this.index = 0;
                this.cycle = 0;
                return;
            }
        }
        DateTicks time = this.current.addDays(this.index).toDateTime();
        if (time.getDayOfWeek() == 0) {
            this.index = 0;
            this.cycle++;
            this.current = time.toDateTime();
        }
    }
}
