/*
 * Iterates the first iterable and then the second as one sequence. hasNext drives the switch
 * through state: -1 means not started, 0 means reading the first iterator, and 1 means reading the
 * second. The state != 1 check lets the switch happen only once. next only reads from whichever
 * iterator hasNext last selected, so callers must call hasNext before each next.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.collection.ItemIterator;

final class ConcatenatedEnumerator<T> implements ItemIterator<T> {
    private final Iterator<T> firstIterator;
    private final Iterator<T> secondIterator;
    private Iterator<T> current;
    private int state = -1;
    private Class<T> _ResourceT;

    public ConcatenatedEnumerator(Class<T> _ResourceT, Iterable<T> first, Iterable<T> second) {
        this._ResourceT = _ResourceT;
        // A null iterable becomes a null iterator, which hasNext treats as an empty sequence.
        this.firstIterator = first != null ? first.iterator() : null;
        this.secondIterator = second != null ? second.iterator() : null;
    }

    @Override
    public final void dispose() {
    }

    /**
     Returns true if the iterator has more elements.

     @return true if the iterator has more elements.
    */

    @Override
    public final boolean hasNext() {
        if (state == -1) {
            state = 0;
            current = firstIterator;
        }

        boolean result = current != null && current.hasNext();
        if (!result && state != 1) {
            // switch to the second sequence once the first is exhausted
            state = 1;
            current = secondIterator;
            return current != null && current.hasNext();
        }
        return result;
    }

    @Override
    public final T next() {
        // If hasNext was never called, current is still null, so next returns the type's default
        // value rather than an element.
        return current != null ? current.next() : (T) TypeUtil.defaultValue(_ResourceT);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void reset() {
        this.current = null;
    }
}
