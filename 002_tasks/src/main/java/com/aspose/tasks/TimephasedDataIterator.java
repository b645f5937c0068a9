/*
 * Base class for iterators that produce TimephasedData from a source list. A subclass supplies the
 * source iterator through createIterator, a step through advance, and the end test through
 * hasMoreItems. The first hasNext call creates the iterator and consumes source items until the
 * end date is no longer before the start date. Later calls only ask hasMoreItems. Created items
 * and normalized dates are clipped to the limit date, and each item is stamped with this
 * iterator's count and type.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

abstract class TimephasedDataIterator<T> extends SingleItemIterator<TimephasedData> {
    /**
     * The end date is left at its default here and changes only through setEndDate.
     */
    protected TimephasedDataIterator(int count, byte type, DateTimeValue startDate, DateTimeValue limitDate) {
        setCount(count);
        setStartDate(startDate.copy());
        setType(type);
        setLimitDate(limitDate.copy());
    }

    protected final TimephasedData createTimephasedData(DateTimeValue startDate, DateTimeValue endDate, ValueAccumulator decreasedDuration, byte finishFlag) {
        // Only the end is clipped. For example, with a limit on the 10th, an end on the 12th
        // becomes the 10th, and the start date is passed through unchanged.
        if (DateTimeValue.greaterThan(endDate.copy(), this.getLimitDate())) {
            endDate = this.getLimitDate();
        }
        return TimephasedData.createFromValue(this.getCount(), startDate.copy(), endDate.copy(), decreasedDuration.copy(), finishFlag, this.getType());
    }

    /**
     * Clipped the same way as createTimephasedData, but a plain double value is passed to
     * createCostWithType in place of an accumulator.
     */
    protected final TimephasedData createTimephasedDataFromValue(DateTimeValue startDate, DateTimeValue endDate, double valueFrom1to100, byte finishFlag) {
        if (DateTimeValue.greaterThan(endDate.copy(), this.getLimitDate())) {
            endDate = this.getLimitDate();
        }
        return TimephasedData.createCostWithType(this.getCount(), startDate.copy(), endDate.copy(), valueFrom1to100, finishFlag, this.getType());
    }

    /**
     * Every getter and setter for the dates passes values through copy().
     */
    private DateTimeValue startDate = new DateTimeValue();

    protected final DateTimeValue getStartDate() {
        return startDate.copy();
    }

    protected final void setStartDate(DateTimeValue value) {
        startDate = value.copy();
    }

    private DateTimeValue endDate = new DateTimeValue();

    protected final DateTimeValue getEndDate() {
        return endDate.copy();
    }

    protected final void setEndDate(DateTimeValue value) {
        endDate = value.copy();
    }

    private DateTimeValue limitDate = new DateTimeValue();

    protected final DateTimeValue getLimitDate() {
        return limitDate.copy();
    }

    private void setLimitDate(DateTimeValue value) {
        limitDate = value.copy();
    }

    private byte type = 0;

    protected final byte getType() {
        return type;
    }

    private void setType(byte value) {
        type = value;
    }

    protected final DateTimeValue normalizeDate(DateTimeValue date, Calendar calendar) {
        // Moves the date to the next working start in the calendar, then caps it at the limit
        // date.
        DateTimeValue normalizedDate = TimephasedCostCalculator.nextWorkingStart(date.copy(), calendar);
        if (DateTimeValue.greaterThan(normalizedDate.copy(), this.getLimitDate())) {
            normalizedDate = this.getLimitDate();
        }
        return normalizedDate;
    }

    private int count;

    protected final int getCount() {
        return count;
    }

    private void setCount(int value) {
        count = value;
    }

    private ListIterator2<T> iterator;

    protected final ListIterator2<T> getIterator() {
        return iterator;
    }

    private void setIterator(ListIterator2<T> value) {
        iterator = value;
    }

    private boolean initialized;

    private void initialize() {
        // The flag is set before the iterator is created, so initialization is attempted at most
        // once, even if createIterator throws.
        if (initialized) {
            return;
        }
        initialized = true;
        setIterator(createIterator());
        fillUntil(getStartDate());
    }

    // Advances the source until the end date is no longer before the given date.
    private void fillUntil(DateTimeValue untilDate) {
        // Each pass consumes one item with next(), and a null item ends the fill. advance then
        // runs, and the fill stops as soon as getEndDate is on or after untilDate. For example,
        // with a start on the 5th, an end date moved to the 3rd continues the loop, and an end
        // date moved to the 7th stops it.
        while (getIterator().hasNext() && getIterator().next() != null) {
            this.advance();
            if (!DateTimeValue.lessThan(getEndDate(), untilDate.copy())) {
                break;
            }
        }
    }

    protected abstract ListIterator2<T> createIterator();

    @Override
    public boolean hasNext() {
        // createIterator is not called until the first hasNext.
        initialize();
        return hasMoreItems();
    }

    protected abstract boolean hasMoreItems();

    /**
     * advance takes no argument. During the initial fill it runs after each non-null next() on
     * getIterator().
     */
    protected abstract void advance();

}
