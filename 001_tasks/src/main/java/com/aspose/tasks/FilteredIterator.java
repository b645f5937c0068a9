package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.ItemFilter;

final class FilteredIterator<T> extends SingleValueIterator<T> {
    private final com.aspose.tasks.private_.collection.AssignmentList<T> source;
    private final ItemFilter<T> predicate;
    private com.aspose.tasks.private_.collection.ItemIterator<T> sourceIterator;

    public FilteredIterator(final com.aspose.tasks.private_.collection.AssignmentList<T> source, final ItemFilter<T> predicate) {
        if (source == null) {
            throw new ArgumentException(ByteArrays.decode(new byte[] {}));
        }

        if (predicate == null) {
            throw new ArgumentException(ByteArrays.decode(new byte[] {}));
        }

        this.source = source;
        this.predicate = predicate;
    }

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
