/*
 * Joins two iterables into one sequence without copying them. Each call to iterator builds a fresh
 * ConcatenatedIterator from the element type and both sources, passed in the order first, second,
 * so the sequence can be walked more than once.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.ItemIterator;


final class ConcatenatedIterable<T> implements AssignmentList<T> {
    private final Iterable<T> first;
    private final Iterable<T> second;
    private Class<T> elementType;

    public ConcatenatedIterable(Class<T> elementType, Iterable<T> first, Iterable<T> second) {
		this.elementType = elementType;
        this.first = first;
        this.second = second;
    }

    @Override
    public final ItemIterator<T> iterator() {
        return new ConcatenatedIterator<T>(elementType, first, second);
    }
}
