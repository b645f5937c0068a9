package com.aspose.tasks;

import com.aspose.tasks.private_.system.DateValue;
import com.aspose.tasks.private_.system.Duration;

abstract class TimephasedDataIterator<T> extends SingleItemIterator<TimephasedData> {
    protected TimephasedDataIterator(int count, byte type, DateValue startDate, DateValue limitDate) {
        setCount(count);
        setStartDate(startDate.copy());
        setType(type);
        setLimitDate(limitDate.copy());
    }

    protected final TimephasedData createTimephasedData(DateValue startDate, DateValue endDate, Duration decreasedDuration, byte finishFlag) {
        if (DateValue.greaterThan(endDate.copy(), this.getLimitDate())) {
            endDate = this.getLimitDate();
        }
        return TimephasedData.createFromValue(this.getCount(), startDate.copy(), endDate.copy(), decreasedDuration.getValue(), finishFlag, this.getType());
    }

    protected final TimephasedData createTimephasedDataFromValue(DateValue startDate, DateValue endDate, double valueFrom1to100, byte finishFlag) {
        if (DateValue.greaterThan(endDate.copy(), this.getLimitDate())) {
            endDate = this.getLimitDate();
        }
        return TimephasedData.createFromValue(this.getCount(), startDate.copy(), endDate.copy(), valueFrom1to100, finishFlag, this.getType());
    }

    private DateValue startDate = new DateValue();

    protected final DateValue getStartDate() {
        return startDate.copy();
    }

    protected final void setStartDate(DateValue value) {
        startDate = value.copy();
    }

    private DateValue endDate = new DateValue();

    protected final DateValue getEndDate() {
        return endDate.copy();
    }

    protected final void setEndDate(DateValue value) {
        endDate = value.copy();
    }

    private DateValue limitDate = new DateValue();

    protected final DateValue getLimitDate() {
        return limitDate.copy();
    }

    private void setLimitDate(DateValue value) {
        limitDate = value.copy();
    }

    private byte type = 0;

    protected final byte getType() {
        return type;
    }

    private void setType(byte value) {
        type = value;
    }

    protected final DateValue normalizeDate(DateValue date, Calendar calendar) {
        DateValue normalizedDate = TimephasedCostCalculator.nextWorkingTime(date.copy(), calendar);
        if (DateValue.greaterThan(normalizedDate.copy(), this.getLimitDate())) {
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
        if (initialized) {
            return;
        }
        initialized = true;
        setIterator(createIterator());
        fillUntil(getStartDate());
    }

    // Advances the source until the end date is no longer before the given date.
    private void fillUntil(DateValue untilDate) {
        while (getIterator().hasNext() && getIterator().next() != null) {
            this.advance();
            if (!DateValue.lessThan(getEndDate(), untilDate.copy())) {
                break;
            }
        }
    }

    protected abstract ListIterator2<T> createIterator();

    @Override
    public boolean hasNext() {
        initialize();
        return hasMoreItems();
    }

    protected abstract boolean hasMoreItems();

    protected abstract void advance();

}
