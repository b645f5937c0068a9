/*
 * Walks an AssignmentList and yields only the items that a Predicate accepts, handing each match
 * to SingleItemIterator through setValue so it can be read after hasNext returns true.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

final class FilteringIterator<T> extends SingleItemIterator<T>
{
    private final Predicate<T> predicate;
    private final AssignmentList<T> source;
    private ItemIterator<T> sourceIterator;

    /**
     * Both arguments are required; a null source or a null predicate throws ArgumentException.
     */
    public FilteringIterator(final AssignmentList<T> source, Predicate<T> p)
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
        // The source iterator is created on the first hasNext call rather than in the constructor,
        // and it is reused afterwards, so each call resumes scanning after the last match.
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
        // Reached once the source is exhausted; later calls keep returning false because the same
        // iterator is reused.
        return false;
    }
}
