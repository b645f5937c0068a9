package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.FieldNameMap;
import com.aspose.tasks.private_.collections.ItemIterable;
import com.aspose.tasks.TaskPredicate;

final class FilteringIterator<T> extends SingleItemIterator<T>
{
    private final TaskPredicate<T> predicate;
    private final ItemIterable<T> source;
    private FieldNameMap<T> sourceIterator;

    public FilteringIterator(final ItemIterable<T> source, TaskPredicate<T> p)
    {
        if (source == null)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (p == null)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        this.source = source;
        predicate = p;
    }

    @Override
    public boolean hasNext()
    {
        if (sourceIterator == null)
        {
            sourceIterator = source.iterator();
        }
        while (sourceIterator.hasNext())
        {
            T item = sourceIterator.next();
            if (predicate.test(item))
            {
                setValue(item);
                return true;
            }
        }
        return false;
    }
}
