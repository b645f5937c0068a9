/*
 * Adapts a Collection2 list to the ItemIterator protocol with one cursor that starts before the
 * first item. hasNext advances the cursor, next only reads it, and reset puts it back before the
 * start.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collections.Collection2;

/**
 * Walks a list by position: hasNext moves to the next item and next gives the item it stands on
 * (null before the first move and after the last), as often as it is asked.
 */
final class ListIterator2<T> implements ItemIterator<T> {
    private final Collection2<T> list;
    private int index = -1;

    ListIterator2(Collection2<T> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        // The cursor stops at size, so further hasNext calls keep returning false. Example: for
        // two items, successive calls move the index -1→0→1→2 and return true, true, false.
        if (index < list.size()) {
            index++;
        }
        return index < list.size();
    }

    @Override
    public T next() {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    @Override
    public void reset() {
        index = -1;
    }

    @Override
    public void dispose() {
        // holds nothing to let go of
    }
}
