/*
 * Offers query helpers over iterables: counting, taking the first element, finding the largest
 * converted value, and lazy filtering. count and first use a collection's own size or index when
 * the source is one, and otherwise walk an iterator. first and max dispose their iterator in a
 * finally block, so it is released on an early return or an exception. where does no work when
 * called; it returns a FilteredIterable that pulls from the source only as hasNext is called.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;

class EnumerableHelper
{

    /**
     * A null source throws ArgumentNullException; a sized collection answers directly; any other
     * iterable is walked once, so three items give 3.
     */
    public static <T> int count(Iterable<T> itemEnumerable)
    {
        if (itemEnumerable == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{12}));
        }
        // Sized collections report their count directly
        IGenericCollection sizedCollection = TypeUtil.as(itemEnumerable, IGenericCollection.class);
        if (sizedCollection != null)
        {
            return sizedCollection.size();
        }
        int i = 0;
        for(final Object anIt: itemEnumerable)
            i++;
        return i;
    }

    /**
     * Returns element 0 of a non-empty Collection2, else the first item the iterator yields, else
     * TypeUtil.defaultValue(type); a null list throws ArgumentNullException.
     */
    public static <T> T first(Class<T> type, AssignmentList<T> itemEnumerable)
    {
        if (itemEnumerable == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{12}));
        }
        Collection2 collection2 = TypeUtil.as(itemEnumerable, Collection2.class);
        // An empty Collection2 skips this branch and reaches the iterator path, which yields
        // nothing and returns the default value.
        if (collection2 != null && collection2.size() > 0)
        {
            if (collection2.size() > 0)
            {
                return (T)collection2.get(0);
            } else
            {
                return (T)TypeUtil.defaultValue(type);
            }
        }
        ItemIterator iterator = itemEnumerable.iterator();
        try
        {
            if (iterator.hasNext())
            {
                return (T)iterator.next();
            }
        }
        finally
        {
            if (iterator != null)
            {
                iterator.dispose();
            }
        }
        return (T)TypeUtil.defaultValue(type);
    }

    /**
     * Converts each item and keeps the largest result; the first converted value seeds v, so the
     * default is returned only for an empty sequence.
     */
    public static <T, V extends Comparable<V>> V max(Class<T> typeT, Class<V> typeV, AssignmentList<T> iterableT, Converter3<T, V> converter)
    {
        boolean flag = false;
        Comparable v = (Comparable)TypeUtil.defaultValue(typeV);
        Iterator iterator = iterableT.iterator();
        try
        {
            while (iterator.hasNext()) 
            {
                Comparable comparable = converter.convert((T)iterator.next());
                // For converted values 4, 9, 2, v becomes 4, then 9, and stays 9; equal values
                // keep the earlier one because only a strictly larger value replaces it.
                if (!flag)
                {
                    v = comparable;
                    flag = true;
                } else
                if (v.compareTo(comparable) < 0)
                {
                    v = comparable;
                }
            }
        }
        finally
        {
            // Only a ClosableIterator needs disposal; other iterators are left as they are.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }
        return (V)v;
    }

    public static <T> Iterable<T> where(Iterable<T> value, Predicate<T> predicate)
    {
        return new FilteredIterable<>(value, predicate);
    }

    /**
     * Each hasNext call that returns true moves the source past one matching item and stores it
     * through setValue for the iterator to hand out.
     */
    private static final class FilteredIterable<T> extends SingleItemIterator<T>
    {

        private final Predicate<T> predicate;
        private final Iterable<T> sourceIterable;
        private Iterator<T> source;

        @Override
        public boolean hasNext()
        {
            // The source iterator is created on the first hasNext call, not in the constructor.
            if (source == null)
            {
                source = sourceIterable.iterator();
            }
                while (source.hasNext())
            {
                T item = source.next();
                if (predicate.test(item))
                {
                    setValue(item);
                    return true;
                }
            }
            return false;
        }

        public FilteredIterable(Iterable<T> sourceIterable, Predicate<T> predicate)
        {
            this.sourceIterable = sourceIterable;
            this.predicate = predicate;

        }
    }
}
