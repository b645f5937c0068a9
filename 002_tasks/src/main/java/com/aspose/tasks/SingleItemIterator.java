package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.GcHelper;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.ItemIterator;

/**
 * Iterator that is also its own iterable: iterator returns this, and next returns the value a
 * subclass last passed to setValue without advancing. remove throws and reset does nothing.
 */
abstract class SingleItemIterator<T> implements AssignmentList<T>, ItemIterator<T> {
    @Override
    public final void dispose() {
        // The onClose hook, empty here and overridable by subclasses, runs before finalization is
        // suppressed.
        onClose(true);
        GcHelper.suppressFinalize(this);
    }


    protected void onClose(boolean closing) {

    }

    @Override
    public final ItemIterator<T> iterator() {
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
    public void reset() {
        // do nothing
    }

    protected final void setValue(T value) {
        this.value = value;
    }

    private T value;
}
