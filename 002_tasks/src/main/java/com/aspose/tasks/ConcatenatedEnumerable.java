/*
 * Joins two iterables into one sequence by keeping references to both: every call to iterator
 * returns a new ConcatenatedEnumerator over the stored prefix and suffix, so each pass starts
 * again at the prefix.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.ItemIterator;


final class ConcatenatedEnumerable<T> implements AssignmentList<T> {
    private final Iterable<T> first;
    private final Iterable<T> second;
    private Class<T> _ResourceT;

    public ConcatenatedEnumerable(Class<T> _ResourceT, Iterable<T> prefix, Iterable<T> suffix) {
        this._ResourceT = _ResourceT;
        this.first = prefix;
        this.second = suffix;
    }

    @Override
    public final ItemIterator<T> iterator() {
        return new ConcatenatedEnumerator<T>(_ResourceT, first, second);
    }
}
