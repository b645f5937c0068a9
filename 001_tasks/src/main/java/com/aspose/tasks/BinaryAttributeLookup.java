/*
 * Provides keyed lookup over a list of items. The constructor copies the items from an
 * AssignmentList into a private ArrayList and sorts that copy with the supplied key selector and
 * key comparer. findByKey then binary-searches the sorted copy with the same two functions. The
 * copy is taken once, so later changes to the source list are not seen.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.ValueBase;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Finds items by a key taken from each item. The items are ordered by key once, when the lookup
 * is made, and then searched by halving.
 */
final class BinaryAttributeLookup<T, TKey>
{
    /**
     * Gives the key of an item.
     */
    abstract static class GetKey extends ValueBase
    {
        public abstract Object invoke(Object item);
    }

    /**
     * Compares two keys: negative, zero or positive as the first is less than, equal to or
     * greater than the second.
     */
    abstract static class KeyCompare extends ValueBase
    {
        public abstract int invoke(Object first, Object second);
    }

    private final ArrayList<T> items = new ArrayList<T>();
    /**
     * The selector and comparer are used both for sorting and for searching. They have to give a
     * consistent order, or the search can miss items that are present.
     */
    private final GetKey keySelector;
    private final KeyCompare keyComparer;

    BinaryAttributeLookup(AssignmentList<T> source, GetKey keySelector, KeyCompare keyComparer)
    {
        this.keySelector = keySelector;
        this.keyComparer = keyComparer;

        Iterator<T> iterator = source.iterator();
        try
        {
            while (iterator.hasNext())
            {
                items.add(iterator.next());
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // The sort orders the items by the same comparison that findByKey applies, which is what
        // makes the halving search valid.
        items.sort(new Comparator<T>()
        {
            @Override
            public int compare(T first, T second)
            {
                return BinaryAttributeLookup.this.keyComparer.invoke(
                        BinaryAttributeLookup.this.keySelector.invoke(first),
                        BinaryAttributeLookup.this.keySelector.invoke(second));
            }
        });
    }

    /**
     * Returns the item with the given key, or defaultValue when no item has it.
     */
    final T findByKey(TKey key, T defaultValue)
    {
        int low = 0;
        int high = items.size() - 1;
        while (low <= high)
        {
            // The unsigned shift keeps the midpoint correct even when low + high overflows int.
            int middle = (low + high) >>> 1;
            T item = items.get(middle);
            // The item's key is on the left, so a negative result means the wanted key lies above
            // middle. When several items share a key, any one of them may be returned.
            int order = keyComparer.invoke(keySelector.invoke(item), key);
            if (order < 0)
            {
                low = middle + 1;
            }
            else if (order > 0)
            {
                high = middle - 1;
            }
            else
            {
                return item;
            }
        }

        // An empty list reaches this line at once, because high starts at -1.
        return defaultValue;
    }
}
