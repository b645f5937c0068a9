/*
 * Iterates two sequences one after the other, treating a null sequence as an empty one.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.ItemIterator;

final class ConcatenatingIterator<T> implements ItemIterator<T>
{
    public ConcatenatingIterator(Class<T> genericType, Iterable<T> iterator0, Iterable<T> iterator1)
    {
        _genericType = genericType;
        _iterator0 = iterator0 != null ? iterator0.iterator() : null;
        _iterator1 = iterator1 != null ? iterator1.iterator() : null;
    }

    @Override
    public final void dispose()
    {
    }

    private java.util.Iterator<T> _iterator;
    /**
     * -1 before the first hasNext, 0 while the first sequence is being read, and 1 once the second
     * sequence is in use.
     */
    private int _state = -1;

    private final java.util.Iterator<T> _iterator0;
    private final java.util.Iterator<T> _iterator1;
    private Class<T> _genericType;

    @Override
    public final boolean hasNext()
    {
        if (_state == -1)
        {
            _state = 0;
            _iterator = _iterator0;
        }

        boolean returnvalue = _iterator != null && _iterator.hasNext();

        // The switch happens once. For [a] then [b], the second hasNext finds the first sequence
        // exhausted, moves to the second and returns true; after b, state 1 makes hasNext return
        // false.
        if (!returnvalue && _state != 1)
        {
            _state = 1;
            _iterator = _iterator1;

            return _iterator != null && _iterator.hasNext();
        }

        return returnvalue;
    }

    @Override
    public final T next()
    {
        // Before any hasNext call, or when the current sequence is null, this returns the type's
        // default value instead of throwing.
        return _iterator != null ? _iterator.next() : (T) TypeUtil.defaultValue(_genericType);
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void reset()
    {
        _iterator = null;
    }
}
