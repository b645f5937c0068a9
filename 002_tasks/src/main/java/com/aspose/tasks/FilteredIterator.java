/*
 * Iterates a Collection2, yielding only the elements the filter accepts; hasNext does the
 * advancing and stores each match through setValue.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Collection2;

final class FilteredIterator<T> extends SingleItemIterator<T> {
    private final DelegateFilter<T> filter;
    private int position;
    private final Collection2<T> source;
    private Class<T> elementType;

    public FilteredIterator(Class<T> elementType, Collection2<T> source, DelegateFilter<T> filter) {
        this.elementType = elementType;
        this.source = source;
        this.filter = filter;
    }

    @Override
    public boolean hasNext() {
        // Each call resumes after the last inspected element, so a second call moves on to the
        // next accepted one.
        while (this.position < this.source.size()) {
            Object current = this.source.get(this.position);
            this.position++;
            if (this.filter.accept((T) current)) {
                setValue((T) current);
                return true;
            }
        }
        return false;
    }

    @Override
    public void reset() {
        this.position = 0;
        // Rewinds to the first element and clears the current value to the element type's default.
        setValue((T) TypeUtil.defaultValue(this.elementType));
    }
}
