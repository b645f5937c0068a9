/*
 * Iterates two sources back to back and treats a null source as empty. phase is -1 before the
 * first hasNext, 0 while on the first source and 1 on the second.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.collection.ItemIterator;

final class ConcatenatedIterator<T> implements ItemIterator<T> {

    private final Iterator<T> firstSource;
    private final Iterator<T> secondSource;
    private Class<T> elementType;
    private int phase;
    private Iterator<T> current;

    public ConcatenatedIterator(Class<T> elementType, Iterable<T> first, Iterable<T> second) {
        this.phase = -1;
        this.elementType = elementType;
        this.firstSource = (first != null ? first.iterator() : null);
        this.secondSource = (second != null ? second.iterator() : null);
    }

    @Override
    public final void dispose() {
    }

    /**
     * hasNext must run before next, because only hasNext selects the current source; next on a
     * fresh iterator returns the element type's default.
     */
    @Override
    public final boolean hasNext() {
        if (this.phase == -1) {
            this.phase = 0;
            this.current = this.firstSource;
        }
        boolean flag = this.current != null && this.current.hasNext();
        // switch to the second source once the first one is exhausted
        if (!flag && this.phase != 1) {
            this.phase = 1;
            this.current = this.secondSource;
            flag = (this.current != null && this.current.hasNext());
        }
        return flag;
    }

    @Override
    public final T next() {
        if (this.current != null) {
            return this.current.next();
        }
        return (T) TypeUtil.defaultValue(this.elementType);

    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Only current is cleared and phase is kept. A later hasNext therefore moves to the second
     * source or, if the iterator is already on it, reports false.
     */
    @Override
    public final void reset() {
        this.current = null;
    }
}
