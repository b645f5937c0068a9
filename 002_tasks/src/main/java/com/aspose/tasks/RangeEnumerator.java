package com.aspose.tasks;

import com.aspose.tasks.private_.system.DateValue;
import com.aspose.tasks.private_.collections.Collection2;

class RangeEnumerator<T extends PointProvider> implements IndexedItemSource<T> {
    public RangeEnumerator(DateValue buffer, DateValue timeStamp, Collection2<T> timephased) {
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

    private DateValue start = new DateValue();

    @Override
    public final DateValue getBuffer() {
        return start.copy();
    }

    private void setStart(DateValue value) {
        start = value.copy();
    }

    private DateValue end = new DateValue();

    private void setEnd(DateValue value) {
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
