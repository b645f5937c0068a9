/*
 * Presents two iterables as one sequence. The class keeps references to both sources and the
 * element type, and every call to iterator() builds a new ConcatenatingIterator over them. As a
 * result, each walk starts from a fresh iterator.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.ItemIterator;


final class ConcatIterable<T> implements AssignmentList<T> {

    private final Iterable<T> collection1;
    private final Iterable<T> collection2;
    private Class<T> elementType;

    public ConcatIterable(Class<T> elementType, Iterable<T> collection1, Iterable<T> collection2) {
        this.elementType = elementType;
        this.collection1 = collection1;
        this.collection2 = collection2;
    }

    @Override
    public final ItemIterator<T> iterator() {
        return new ConcatenatingIterator<T>(elementType, collection1, collection2);
    }
}
