/*
 * Holds the state for walking a range of timephased items: a start date, an end date, a factor, a
 * count, and the timephased collection wrapped in a ListAdapter. getItems exposes that wrapped
 * view, and getBuffer exposes the start date.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collections.Collection2;

class RangeEnumerator<T extends PointProvider> implements IndexedItemSource<T> {
    public RangeEnumerator(DateTimeValue buffer, DateTimeValue timeStamp, Collection2<T> timephased) {
        // The first constructor argument becomes the end date and the second becomes the start
        // date. Both are stored through copy().
        setEnd(buffer.copy());
        setStart(timeStamp.copy());
        setIterator(new ListAdapter<T>(timephased));
    }

    private double factor;

    @Override
    public final void setFactor(double value) {
        factor = value;
    }

    private int count;

    @Override
    public final int getCount() {
        return count;
    }

    @Override
    public final void setCount(int value) {
        count = value;
    }

    private DateTimeValue start = new DateTimeValue();

    @Override
    public final DateTimeValue getBuffer() {
        // Returns a copy of the start field, which holds the constructor's timeStamp argument and
        // not its buffer argument.
        return start.copy();
    }

    private void setStart(DateTimeValue value) {
        start = value.copy();
    }

    private DateTimeValue end = new DateTimeValue();

    private void setEnd(DateTimeValue value) {
        end = value.copy();
    }

    private IndexedList<T> iterator;

    @Override
    public final IndexedList<T> getItems() {
        return iterator;
    }

    private void setIterator(IndexedList<T> value) {
        iterator = value;
    }
}
