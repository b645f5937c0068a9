package com.aspose.tasks;

import com.aspose.tasks.private_.budget.ResourceUtils;
import com.aspose.tasks.private_.collections.ItemIterable;
import com.aspose.tasks.private_.collections.ResettableIterator;

abstract class SingleItemIterator<T> implements ItemIterable<T>, ResettableIterator<T> {
    @Override
    public final void close() {
        onClose(true);
        ResourceUtils.release(this);
    }


    protected void onClose(boolean closing) {

    }

    @Override
    public final ResettableIterator<T> iterator() {
        return this;
    }

    @Override
    public final T next() {
        return value;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }


    @Override
    public void onReset() {
        // do nothing
    }

    protected final void setValue(T value) {
        this.value = value;
    }

    private T value;
}
