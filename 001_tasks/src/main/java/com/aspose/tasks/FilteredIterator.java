/*
 * Lazily walks an assignment list and yields, one at a time through the SingleValueIterator base,
 * only the items the predicate matches.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;

final class FilteredIterator<T> extends SingleValueIterator<T> {
    private final com.aspose.tasks.private_.collection.AssignmentList<T> source;
    private final Predicate<T> predicate;
    private com.aspose.tasks.private_.collection.ItemIterator<T> sourceIterator;

    /**
     * Both arguments are required: a null source or predicate throws ArgumentException at
     * construction rather than on first use.
     */
    public FilteredIterator(final com.aspose.tasks.private_.collection.AssignmentList<T> source, final Predicate<T> predicate) {
        if (source == null) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (predicate == null) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }

        this.source = source;
        this.predicate = predicate;
    }

    /**
     * The source iterator is created on the first call, so the walk starts here and not in the
     * constructor. Each call consumes items until one matches, stores it with setValue and returns
     * true. It returns false once the source is exhausted, and skipped items are not revisited.
     */
    @Override
    public boolean hasNext() {
        if (sourceIterator == null) {
            sourceIterator = source.iterator();
        }

        while (sourceIterator.hasNext()) {
            T nextValue = sourceIterator.next();
            if (predicate.matches(nextValue)) {
                setValue(nextValue);
                return true;
            }
        }

        return false;
    }
}
